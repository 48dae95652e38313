// Stand-in for the host (Minecraft), not the real class: a namespaced id such as coinsje:gold_coin.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
