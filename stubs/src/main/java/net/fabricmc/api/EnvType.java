package net.fabricmc.api;

// Stands in for the loader API's side names.
public enum EnvType {
    CLIENT, SERVER
}
