package net.minecraft;

// Stands in for the game's entity anchor argument; only its anchor names are used.
public class class_2183 {
    public enum class_2184 {
        field_9851
    }
}
