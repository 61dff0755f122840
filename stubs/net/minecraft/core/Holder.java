// Stand-in for Minecraft's Holder: answers whether the held value is in a tag, as the host bound it.
package net.minecraft.core;

import net.minecraft.tags.TagKey;

public interface Holder<T> {
    boolean is(TagKey<T> tag);
}
