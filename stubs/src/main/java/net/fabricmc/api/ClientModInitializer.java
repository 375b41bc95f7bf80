package net.fabricmc.api;

// Stands in for the loader API's client entrypoint type.
public interface ClientModInitializer {
    void onInitializeClient();
}
