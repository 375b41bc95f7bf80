package net.minecraft;

// Stands in for the game's potion contents component.
public record class_1844(class_6880<class_1842> potion) {
}
