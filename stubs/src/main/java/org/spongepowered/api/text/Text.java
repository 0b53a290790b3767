// Stand-in for SpongeAPI's Text.
package org.spongepowered.api.text;

public final class Text {

    private final String content;

    private Text(String content) {
        this.content = content;
    }

    public static Text of(String content) {
        return new Text(content);
    }

    @Override
    public String toString() {
        // Plain content here; Sponge's toString gives a debug form.
        return content;
    }
}
