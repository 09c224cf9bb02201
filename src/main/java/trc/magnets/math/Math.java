package trc.magnets.math;

/**
 * Class: Math, contains common stuff. Why it's named Math? Even Java API guys
 * decided to do it ;-).
 * 
 */
public final class Math {
	// Constants for conversion between degrees and radians
	public static final double PI_OVER_180 = java.lang.Math.PI / 180.0;
	/**
	 * Multiply degrees by PI_OVER_180 to get radians (180 gives pi). Multiply radians by
	 * PI_UNDER_180 to get degrees.
	 */
	public static final double PI_UNDER_180 = 180.0 / java.lang.Math.PI;

	// Epsilons for float and double comparisons, respectively
	public static final float FLOAT_EPSILON = 0.0001f;
	/**
	 * Both are absolute tolerances, not relative ones, so for large magnitudes they act almost
	 * like exact comparison.
	 */
	public static final double DOUBLE_EPSILON = 0.00000001;

	// Vector2f dot product
	public static final float DotProduct(Vector2f v1, Vector2f v2) {
		return v1.x * v2.x + v1.y * v2.y;
	}

	// Vector2f distance in Euclidian space
	public static final float Distance(Vector2f v1, Vector2f v2) {
		return (float) java.lang.Math.sqrt(((v1.x - v2.x) * (v1.x - v2.x))
				+ ((v1.y - v2.y) * (v1.y - v2.y)));
	}

	// Vector2f distance in Euclidian space (squared)
	public static final float DistanceSqr(Vector2f v1, Vector2f v2) {
		// Skips the square root, so compare it against a squared radius: (0,0) to (3,4) gives 25
		// where Distance gives 5.
		return ((v1.x - v2.x) * (v1.x - v2.x)) + ((v1.y - v2.y) * (v1.y - v2.y));
	}

	// Vector3f dot product
	public static final float DotProduct(Vector3f v1, Vector3f v2) {
		return v1.x * v2.x + v1.y * v2.y + v1.z * v2.z;
	}

	// Vector3f distance in Euclidian space
	public static final float Distance(Vector3f v1, Vector3f v2) {
		return (float) java.lang.Math.sqrt(((v1.x - v2.x) * (v1.x - v2.x))
				+ ((v1.y - v2.y) * (v1.y - v2.y)) + ((v1.z - v2.z))
				* (v1.z - v2.z));
	}

	// Vector3f distance in Euclidian space (squared)
	public static final float DistanceSqr(Vector3f v1, Vector3f v2) {
		return ((v1.x - v2.x) * (v1.x - v2.x)) + ((v1.y - v2.y) * (v1.y - v2.y))
				+ ((v1.z - v2.z)) * (v1.z - v2.z);
	}

	// Checks if a float is (nearly) equal to other
	public static final boolean FloatEqual(float f1, float f2) {
		// Uses strict less-than: 1.00005 equals 1.0, but values 0.0001 or more apart do not.
		if (java.lang.Math.abs(f1 - f2) < FLOAT_EPSILON) {
			return true;
		} else {
			return false;
		}
	}

	public static final boolean FloatLess(float f1, float f2) {
		if (f2 - f1 > FLOAT_EPSILON) {
			return true;
		} else {
			return false;
		}
	}

	// Clamps a value so it's always >= a and <= b
	public static final float Clamp(float what, float a, float b) {
		// Expects a <= b. A NaN input fails both comparisons and comes back unchanged.
		return ((what < a) ? a : ((what > b) ? b : what));
	}

	public static float LinearInterpolate(float a, float b, float step) {
		// Step is clamped to [0,1], so the result stays between a and b: a=10, b=20, step 0.25
		// gives 12.5, and step 2 gives 20.
		float _step = Clamp(step, 0.0f, 1.0f);
		return (b * _step) + (a * (1.0f - _step));
	}

	/*
	 * Test-only routine, not to be used in real code
	 */
	public static void main(String[] args) {
		Vector2f v1 = new Vector2f(100, 100);
		Vector2f v2 = new Vector2f(0, 1);
		Vector2f v3 = new Vector2f();

		v3.SetToSum(v1, v2);
		System.out.println("v3: " + v3);

		v3.SetToDifference(v2, v1);
		System.out.println("v3: " + v3);

		System.out.println("Len(v3): " + v3.Length());
		System.out.println("Len(v2): " + v2.Length());
		System.out.println("Len(v1): " + v1.Length());

		System.out.println("Distance(v1,v2): " + Distance(v1, v2));

		v1.Normalize();
		System.out.println("v1: " + v1 + "; Length: " + v1.Length());

		v1.ScaleBy(100.0f);
		System.out.println("v1: " + v1 + "; Length: " + v1.Length());

		v2.Zero();
		System.out.println("v2 zeroed, len: " + v2.Length());

		v2.SetLength(1.0f);
		System.out.println("v2 unzeroed, len: " + v2.Length());

		float mass = 100;
		float dT = 1.0f / 60.0f;

		// Test of rectilinear accelerated motion
		Vector3f pos = new Vector3f(100, 100, 0);
		Vector3f force = new Vector3f(100, 0, -50);
		Vector3f vel = new Vector3f(0, 0, 4);

		Vector3f prevVel = new Vector3f();
		prevVel.SetTo(vel);

		for (int i = 0; i < 200; i++) {
			// Position moves by v*dT + F*dT^2/(2m) before velocity changes, so it uses the old
			// velocity. With mass 100 and dT 1/60, each step adds force/6000 to the velocity.
			pos.AddScaled(vel, dT);
			pos.AddScaled(force, dT * dT / (2.0f * mass));

			vel.AddScaled(force, dT / mass);

			System.out.println(i + ") " + "pos=" + pos + "; vel = " + vel
					+ " [dv/dt = " + (vel.Length() - prevVel.Length())
					+ "; force = " + force);

			prevVel.SetTo(vel);
		}
	}
}
