/*
 * Jackson type reference describing a plain String value.
 */
package app.personality;

import com.fasterxml.jackson.core.type.TypeReference;

public class StringTypeRef extends TypeReference<String> {
    public StringTypeRef(PersonalityState state) {}
}
