/*
 * Checks the math helpers: safe normalizing, clamping, interpolation, float comparison with a
 * tolerance, and the cross product.
 */
package trc.magnets.math;

import static org.junit.Assert.*;

import org.junit.Test;

public class MathTest {
	static final float E = 0.0001f;

	@Test
	public void NormalizeSafe() {
		Vector2f v = new Vector2f(3, 4);
		v.NormalizeSafe();
		assertEquals(0.6f, v.x, E);
		assertEquals(0.8f, v.y, E);
		// A vector this short ends up with zero length rather than unit length.
		v.SetTo(0.001f, 0);
		v.NormalizeSafe();
		assertEquals(0, v.Length(), 0);
	}

	@Test
	public void ClampAndInterpolate() {
		assertEquals(-2, Math.Clamp(-5, -2, 2), 0);
		assertEquals(2, Math.Clamp(5, -2, 2), 0);
		assertEquals(1, Math.Clamp(1, -2, 2), 0);
		assertEquals(12.5f, Math.LinearInterpolate(10, 20, 0.25f), E);
		// The factor is held to 0..1, so 2 gives the end value and -1 the start.
		assertEquals(20, Math.LinearInterpolate(10, 20, 2), E);
		assertEquals(10, Math.LinearInterpolate(10, 20, -1), E);
	}

	@Test
	public void FloatCompare() {
		assertTrue(Math.FloatEqual(1.0f, 1.00005f));
		assertFalse(Math.FloatEqual(1.0f, 1.001f));
		// FloatLess is false when the gap is within FloatEqual's tolerance.
		assertTrue(Math.FloatLess(1.0f, 1.001f));
		assertFalse(Math.FloatLess(1.001f, 1.0f));
		assertFalse(Math.FloatLess(1.0f, 1.00005f));
	}

	@Test
	public void CrossProduct() {
		Vector3f v = new Vector3f(1, 2, 3);
		// Passing v as its own operand still gives (2*6-3*5, 3*4-1*6, 1*5-2*4) = (-3, 6, -3).
		v.SetToCrossProduct(v, new Vector3f(4, 5, 6));
		assertEquals(-3, v.x, E);
		assertEquals(6, v.y, E);
		assertEquals(-3, v.z, E);
	}
}
