/*
 * Token continuation after editgene rejected the token: a new token calls editGene again with the
 * same request and callback; token failure reports onError.
 */
package d.m.a.o.j.renmetia;

public class EditGeneRetry implements RenmeTiaService.TokenCallback {
    private final EditGeneRequestCall editGene;

    public EditGeneRetry(EditGeneRequestCall editGene) {
        this.editGene = editGene;
    }

    @Override
    public void onError() {
        editGene.callback.onError();
    }

    @Override
    public void tokenAvailable(String token) {
        editGene.service.editGene(editGene.request, editGene.callback);
    }
}
