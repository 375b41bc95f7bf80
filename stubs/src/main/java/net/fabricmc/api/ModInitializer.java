package net.fabricmc.api;

// Stands in for the loader API's main entrypoint type.
public interface ModInitializer {
    void onInitialize();
}
