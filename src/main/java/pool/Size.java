/*
 * Immutable pair of float width and height. The constructor rejects NaN and infinite values
 * through checkArgumentFinite, and equality compares both components exactly.
 */
package pool;

import androidx.core.util.Preconditions;

public final class Size {
    public final float width, height;

    public Size(float width, float height) {
        this.width = Preconditions.checkArgumentFinite(width, "width");
        this.height = Preconditions.checkArgumentFinite(height, "height");
    }

    public float getHeight() {
        return this.height;
    }

    public float getWidth() {
        return this.width;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Size)) return false;

        Size size = (Size) obj;
        return size.width == this.width && size.height == this.height;
    }

    @Override
    public int hashCode() {
        // XORs the raw bit patterns of both floats, so swapping width and height gives the same
        // hash.
        return Float.floatToIntBits(this.width) ^ Float.floatToIntBits(this.height);
    }

    @Override
    public String toString() {
        return width + "" + height;
    }
}
