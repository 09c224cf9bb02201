package trc.magnets.sunray;

import java.util.LinkedList;

import trc.magnets.math.Vector2f;

public class FlockAI {
	PlayerCow player;
	LinkedList<Entity> entities;

	/**
	 * These scratch vectors are reused by every call, so a value in them holds only until the next
	 * call.
	 */
	Vector2f tmpVec, tmpVec2;
	Vector2f commonGoal;
	Vector2f tempCoM;

	/**
	 * Each rule's vector is normalized before weighting, so these weights set the relative pull of
	 * each rule regardless of distance.
	 */
	static final float STEER_TO_CENTER_OF_MASS_PRIORITY = 2.0f;
	static final float AVOID_PLAYER_PRIORITY = 2.0f;
	static final float AVOID_COLLISION_PRIORITY = 5.0f;
	static final float STEER_TO_COMMON_GOAL_PRIORITY = 3.0f;

	static final float CENTER_OF_MASS_TOLERANCE = 0.0f;
	static final float PLAYER_DETECT_RANGE = 80.0f;
	static final float COLLISION_DETECT_RANGE = 80.0f;
	static final float COMMON_GOAL_TOLERANCE = 50.0f;

	FlockAI(PlayerCow playerRef) {

		entities = new LinkedList<Entity>();

		tmpVec = new Vector2f(0, 0);
		tmpVec2 = new Vector2f(0, 0);
		commonGoal = new Vector2f(200, 400);
		tempCoM = new Vector2f(0, 0);

		player = playerRef;
	}

	// HINT: implemented as a Reynolds algorithm
	public void AcquireNewVelocity(Entity whoAsks) {
		// Initially, it is still
		whoAsks.velocity.Zero();

		// 1. Try to steer to the center of mass of the flock
		tmpVec.Zero();
		ComputeRule_CenterOfMass(whoAsks, tmpVec);
		tmpVec.NormalizeSafe();
		tmpVec.ScaleBy(STEER_TO_CENTER_OF_MASS_PRIORITY);
		whoAsks.velocity.SetTo(tmpVec);

		// 2. Try to flee the player so he won't hit you
		tmpVec.Zero();
		ComputeRule_AvoidPlayer(whoAsks, tmpVec);
		tmpVec.NormalizeSafe();
		whoAsks.velocity.AddScaled(tmpVec, AVOID_PLAYER_PRIORITY);

		// 3. Try to avoid collisions with other units
		tmpVec.Zero();
		ComputeRule_AvoidCollision(whoAsks, tmpVec);
		tmpVec.NormalizeSafe();
		whoAsks.velocity.AddScaled(tmpVec, AVOID_COLLISION_PRIORITY);

		// 4. Try to steer to the common goal
		tmpVec.Zero();
		ComputeRule_CommonGoal(whoAsks, tmpVec);
		tmpVec.NormalizeSafe();
		whoAsks.velocity.AddScaled(tmpVec, STEER_TO_COMMON_GOAL_PRIORITY);

		// Now go with this
		whoAsks.velocity.NormalizeSafe();
		// After the sum is normalized, speed is ENTITY_SPEED (70 units per second), or zero when
		// the weighted rules cancel below NormalizeSafe's threshold.
		whoAsks.velocity.ScaleBy(Entity.ENTITY_SPEED);
	}

	// RULE: steer towards the center of mass of the entity's group
	void ComputeRule_CenterOfMass(Entity whoAsks, Vector2f tmpVec) {
		if (trc.magnets.math.Math.DistanceSqr(whoAsks.position, tempCoM) > CENTER_OF_MASS_TOLERANCE) {
			tmpVec.SetTo(tempCoM.x - whoAsks.position.x, tempCoM.y
					- whoAsks.position.y);
		}
	}

	// RULE: avoid player
	void ComputeRule_AvoidPlayer(Entity whoAsks, Vector2f tmpVec) {
		// Compares squared distance to squared range to skip a square root, so it fires within 80
		// units. The vector points away from the player.
		if (trc.magnets.math.Math.DistanceSqr(whoAsks.position, player.position) < PLAYER_DETECT_RANGE
				* PLAYER_DETECT_RANGE) {
			tmpVec.SetTo(whoAsks.position.x - player.position.x,
					whoAsks.position.y - player.position.y);
		}
	}

	// RULE: avoid collisions with neighbouring entities
	void ComputeRule_AvoidCollision(Entity whoAsks, Vector2f tmpVec) {
		tmpVec2.Zero();

		for (Entity pig : entities) {
			if (pig != whoAsks) {
				if (trc.magnets.math.Math.DistanceSqr(whoAsks.position,
						pig.position) < (COLLISION_DETECT_RANGE * COLLISION_DETECT_RANGE)) {
					// Each neighbour in range adds a unit vector pointing away from it, so a
					// nearer one pushes no harder than a farther one.
					tmpVec2.SetTo(whoAsks.position.x - pig.position.x,
							whoAsks.position.y - pig.position.y);
					tmpVec2.NormalizeSafe();
					tmpVec.Add(tmpVec2);
				}
			}
		}
	}

	// RULE: steer to common goal
	void ComputeRule_CommonGoal(Entity whoAsks, Vector2f tmpVec) {
		// Steers only while farther than 50 units from the goal.
		if (trc.magnets.math.Math.DistanceSqr(whoAsks.position, commonGoal) > (COMMON_GOAL_TOLERANCE * COMMON_GOAL_TOLERANCE)) {
			tmpVec.SetTo(commonGoal.x - whoAsks.position.x, commonGoal.y
					- whoAsks.position.y);
		}
	}

	void AddEntity(Entity who) {
		entities.add(who);
	}

	void Update(float dT) {
		// Summed apart, so the pigs steer by the last frame's center of mass meanwhile
		Vector2f sum = new Vector2f(0, 0);

		for (Entity pig : entities) {
			pig.Update(dT);
			sum.Add(pig.position);
		}

		// Average the summed positions to get the center of mass
		if (!entities.isEmpty()) {
			// The empty check prevents a division by zero. With pigs present, the summed positions
			// become their mean.
			sum.ScaleBy(1.0f / entities.size());
		}
		tempCoM.SetTo(sum);
	}

	void RenderAll() {
		for (Entity pig : entities) {
			pig.RenderSelf();
		}
	}
}
