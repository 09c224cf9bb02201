package trc.magnets.math;

/**
 * Class Vector3f, basically a point or vector in 3D space
 * 
 * 
 */
public final class Vector3f {
	/**
	 * Fields are public and mutable. Every operation changes this vector in place and returns
	 * nothing.
	 */
	public float x, y, z;

	public Vector3f() {
	}

	public Vector3f(float _x, float _y, float _z) {
		this.SetTo(_x, _y, _z);
	}

	// Various utility ops
	public final void SetTo(float _x, float _y, float _z) {
		this.x = _x;
		this.y = _y;
		this.z = _z;
	}

	// Sets to contents of another vector
	public final void SetTo(Vector3f what) {
		this.SetTo(what.x, what.y, what.z);
	}

	// Sets to contents of another vector, scaled
	public final void SetToScaled(Vector3f what, float scale) {
		this.SetTo(what.x * scale, what.y * scale, what.z * scale);
	}

	// Sets to the sum of two vectors
	public final void SetToSum(Vector3f v1, Vector3f v2) {
		this.x = v1.x + v2.x;
		this.y = v1.y + v2.y;
		this.z = v1.z + v2.z;
	}

	// Sets to the difference of two vectors
	public final void SetToDifference(Vector3f v1, Vector3f v2) {
		this.x = v1.x - v2.x;
		this.y = v1.y - v2.y;
		this.z = v1.z - v2.z;
	}

	// Sets to the cross product of two vectors
	public final void SetToCrossProduct(Vector3f v1, Vector3f v2) {
		// All three arguments are computed before SetTo writes, so this may be v1 or v2. The
		// product is right-handed: (1,0,0) x (0,1,0) gives (0,0,1).
		this.SetTo((v1.y * v2.z) - (v1.z * v2.y), (v1.z * v2.x) - (v1.x * v2.z),
				(v1.x * v2.y) - (v1.y * v2.x));
	}

	// Not really part of a true Vector3f, just comes in handy
	public final void SetToComponentProduct(Vector3f v1, Vector3f v2) {
		// Multiplies componentwise: (1,2,3) and (4,5,6) give (4,10,18).
		this.x = v1.x * v2.x;
		this.y = v1.y * v2.y;
		this.z = v1.z * v2.z;
	}

	// Adds a vector to this one
	public final void Add(Vector3f what) {
		this.x += what.x;
		this.y += what.y;
		this.z += what.z;
	}

	public final void AddScaled(Vector3f what, float scale) {
		this.x += what.x * scale;
		this.y += what.y * scale;
		this.z += what.z * scale;
	}

	public final void Substract(Vector3f what) {
		this.x -= what.x;
		this.y -= what.y;
		this.z -= what.z;
	}

	public final void SubstractScaled(Vector3f what, float scale) {
		this.x -= what.x * scale;
		this.y -= what.y * scale;
		this.z -= what.z * scale;
	}

	// Scale the vector - ok, in game graphics a scaling has to be computed
	// through a
	// matrix with two or three raws, but in pure math it works just this way.

	public final void ScaleBy(float scalar) {
		this.x *= scalar;
		this.y *= scalar;
		this.z *= scalar;
	}

	public final float Length() {
		return (float) java.lang.Math.sqrt(x * x + y * y + z * z);
	}

	public final float LengthSqr() {
		// Skips the square root; use it to compare lengths against squared limits.
		return x * x + y * y + z * z;
	}

	public final void SetLength(float newLen) {
		this.ScaleBy(newLen / this.Length());
	}

	public final void Normalize() {
		// A zero vector scales by an infinite factor and leaves NaN components. Check LengthSqr
		// first when the length can be zero.
		this.ScaleBy(1.0f / this.Length());
	}

	public final void Zero() {
		this.x = this.y = this.z = 0.0f;
	}

	public final void Negate() {
		this.x *= -1.0f;
		this.y *= -1.0f;
		this.z *= -1.0f;
	}

	/*
	 * Normally, one shouldn't use toString(); port to StringBuilder or
	 * something for real usage. Most of the time, it is used for debugging.
	 */
	public final String toString() {
		return "(" + x + ", " + y + ", " + z + ")";
	}
}
