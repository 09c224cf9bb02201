/*
 * Mutable 2D float vector whose changing operations write into the receiver instead of allocating,
 * so one instance can be reused as scratch space. The constructors and the copy and scale setters
 * all route through SetTo(float, float). Normalize and SetLength divide by Length(), so on a zero
 * vector they turn the components into NaN. NormalizeSafe guards against this by comparing the
 * squared length with Math.FLOAT_EPSILON.
 */
package trc.magnets.math;

/**
 * Class Vector2f, basically a point or vector in 2D space
 * 
 * 
 */
public final class Vector2f {
	/**
	 * Public so callers read and write components directly, e.g. position.x.
	 */
	public float x, y;

	public Vector2f() {
	}

	public Vector2f(float _x, float _y) {
		this.SetTo(_x, _y);
	}

	// Various utility ops
	public final void SetTo(float _x, float _y) {
		this.x = _x;
		this.y = _y;
	}

	public final void SetTo(Vector2f what) {
		this.SetTo(what.x, what.y);
	}

	public final void SetToScaled(Vector2f what, float scale) {
		this.SetTo(what.x * scale, what.y * scale);
	}

	public final void SetToSum(Vector2f v1, Vector2f v2) {
		this.x = v1.x + v2.x;
		this.y = v1.y + v2.y;
	}

	public final void SetToDifference(Vector2f v1, Vector2f v2) {
		this.x = v1.x - v2.x;
		this.y = v1.y - v2.y;
	}

	// Not really part of a true Vector2f, just comes in handy
	public final void SetToComponentProduct(Vector2f v1, Vector2f v2) {
		this.x = v1.x * v2.x;
		this.y = v1.y * v2.y;
	}

	// Adds a vector to this one
	public final void Add(Vector2f what) {
		this.x += what.x;
		this.y += what.y;
	}

	public final void AddScaled(float _x, float _y, float scale) {
		this.x += _x * scale;
		this.y += _y * scale;
	}

	public final void AddScaled(Vector2f what, float scale) {
		this.x += what.x * scale;
		this.y += what.y * scale;
	}

	public final void Substract(Vector2f what) {
		this.x -= what.x;
		this.y -= what.y;
	}

	public final void SubstractScaled(Vector2f what, float scale) {
		this.x -= what.x * scale;
		this.y -= what.y * scale;
	}

	public final void ScaleBy(float scalar) {
		this.x *= scalar;
		this.y *= scalar;
	}

	public final float Length() {
		return (float) java.lang.Math.sqrt(x * x + y * y);
	}

	public final float LengthSqr() {
		return x * x + y * y;
	}

	/**
	 * Rescales by newLen / Length(). For example, (3,4) has length 5, so SetLength(10) multiplies
	 * by 2 and gives (6,8).
	 */
	public final void SetLength(float newLen) {
		this.ScaleBy(newLen / this.Length());
	}

	public final void Normalize() {
		this.ScaleBy(1.0f / this.Length());
	}

	public final void NormalizeSafe() {
		// Compares the squared length with 0.0001, so any vector shorter than 0.01 is zeroed:
		// (0.005, 0.005) has LengthSqr 0.00005 and becomes (0,0).
		if (LengthSqr() > Math.FLOAT_EPSILON) {
			Normalize();
		} else {
			x = 0.0f;
			y = 0.0f;
		}
	}

	public final void Zero() {
		this.x = this.y = 0.0f;
	}

	public final void Negate() {
		this.x = -this.x;
		this.y = -this.y;
	}

	public final String toString() {
		return "(" + x + ", " + y + ")";
	}
}
