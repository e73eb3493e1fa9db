/*
 * Scores a cleared group as five times its size squared, so 4 bubbles give 80.
 */
package obrirel.bubbles.general;

public class ScoreManager
{
	public static int calculateScore(int nrOfBubbles)
	{
		return nrOfBubbles * nrOfBubbles * 5;
	}
}
