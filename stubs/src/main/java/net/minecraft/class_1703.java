package net.minecraft;

// Stands in for the game's screen handler; there is no client to sync.
public class class_1703 {
    public void method_7623() { }
}
