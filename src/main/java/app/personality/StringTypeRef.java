package app.personality;

import d.h.a.b.b0.b_2;

/**
 * A concrete String argument keeps the type in this class's generic signature for reflection.
 */
public class StringTypeRef extends b_2<String> {
    public StringTypeRef(PersonalityState state) {}
}
