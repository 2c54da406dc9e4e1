package app.personality;

import com.fasterxml.jackson.core.type.TypeReference;

/**
 * Asks the content loader for the raw body as a String.
 */
public class StringTypeReference extends TypeReference<String> {
    public StringTypeReference(PersonalityState state) {
    }
}
