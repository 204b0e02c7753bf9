/*
 * Adds nothing to SizeSelector; DefaultSizeSelector implements it.
 */
package camera2;

public interface LegacySizeSelector extends SizeSelector {
}
