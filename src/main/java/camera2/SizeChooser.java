/*
 * Adds nothing to SizeSelector; FallbackSizeSelector implements it.
 */
package camera2;

public interface SizeChooser extends SizeSelector {
}
