package net.minecraft;

// Stands in for the game's item; items are told apart by identity.
public class class_1792 {
}
