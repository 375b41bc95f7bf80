package net.minecraft;

// Stands in for the game's equipment slots: off hand and armour.
public enum class_1304 {
    field_6171, field_6169, field_6174, field_6172, field_6166
}
