package net.minecraft;

// Stands in for the game client; it never runs here, the client mixin only needs its target.
public class class_310 {
    public void method_1514() { }
}
