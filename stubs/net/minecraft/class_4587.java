/* Stand-in for Minecraft's MatrixStack, empty. */
package net.minecraft;

public class class_4587 {
}
