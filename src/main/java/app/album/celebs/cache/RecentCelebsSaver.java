package app.album.celebs.cache;

public final class RecentCelebsSaver implements Runnable {
    public final CelebsRepository repository;

    public RecentCelebsSaver(CelebsRepository repository) { this.repository = repository; }

    @Override
    public void run() {
        CelebsRepository repository = this.repository;
        // Same lock as RecentCelebsUpdater, so the list is written as a whole, never mid-edit.
        synchronized (repository) {
            if (repository.recentConfigs != null) {
                String json = d.c.a.a_2.toJSONString(repository.recentConfigs);
                d.k.n.a_2.h0(json, repository.getRecentDir().getPath());
            }
        }
    }
}
