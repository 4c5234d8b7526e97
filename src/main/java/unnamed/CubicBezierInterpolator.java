/*
 * Evaluates a cubic Bézier easing curve that runs from (0,0) to (1,1), with two control points
 * parsed from text such as "(0.25, 0.1, 0.25, 1)". getInterpolation maps x to y by bisecting t on
 * the x polynomial and then interpolating linearly. getInterpolationDerivative runs the same
 * search and returns a slope.
 */
package unnamed;

public final class CubicBezierInterpolator extends BaseInterpolator {
	public final double x1;
	public final double y1;
	public final double x2;
	public final double y2;

	/**
	 * Expands x(t) = 3(1-t)²t·x1 + 3(1-t)t²·x2 + t³. The start point adds nothing. bezierY is the
	 * same formula with y1 and y2.
	 */
	public final double bezierX(double d) {
		double d1 = 1.0d - d;
		double d2 = 3.0d * d1;
		double d3 = x1 * (d1 * d2 * d);
		return x2 * (d2 * d * d) + d3 + d * d * d;
	}

	public final double bezierY(double d) {
		double d1 = 1.0d - d;
		double d2 = 3.0d * d1;
		double d3 = y1 * (d1 * d2 * d);
		return y2 * (d2 * d * d) + d3 + d * d * d;
	}

	/**
	 * Reads the four numbers between the first '(' and the next ')', split at commas and trimmed.
	 * A missing comma or bracket makes indexOf return -1, so substring throws. Non-numeric text
	 * throws NumberFormatException.
	 */
	public CubicBezierInterpolator(String str) {
		this.description = str;
		int indexOf = str.indexOf('(');
		int indexOf2 = str.indexOf(',', indexOf);
		this.x1 = Double.parseDouble(str.substring(indexOf + 1, indexOf2).trim());
		int indexOf3 = str.indexOf(',', indexOf2 + 1);
		this.y1 = Double.parseDouble(str.substring(indexOf2 + 1, indexOf3).trim());
		int indexOf4 = str.indexOf(',', indexOf3 + 1);
		this.x2 = Double.parseDouble(str.substring(indexOf3 + 1, indexOf4).trim());
		int indexOf5 = str.indexOf(')', indexOf4 + 1);
		this.y2 = Double.parseDouble(str.substring(indexOf4 + 1, indexOf5).trim());
	}

	@Override
	public final double getInterpolation(double d) {
		if (d <= 0.0d) {
			return 0.0d;
		}
		if (d >= 1.0d) {
			return 1.0d;
		}
		double d2 = 0.5d;
		double d3 = 0.5d;
		// The step halves from 0.5 until it reaches 0.0078125 after six passes, leaving a bracket
		// about 1/64 wide around the matching t. The search relies on x(t) rising with t.
		while (d2 > 0.01d) {
			double bezierX = bezierX(d3);
			d2 *= 0.5d;
			if (bezierX < d) {
				d3 += d2;
			} else {
				d3 -= d2;
			}
		}
		double d4 = d3 - d2;
		double bezierX2 = bezierX(d4);
		double d5 = d3 + d2;
		double bezierX3 = bezierX(d5);
		double bezierY = bezierY(d4);
		// Secant between t−step and t+step: y is blended by where d lies between their two x
		// values.
		return (((bezierY(d5) - bezierY) * (d - bezierX2)) / (bezierX3 - bezierX2)) + bezierY;
	}

	@Override
	public final double getInterpolationDerivative(double d) {
		double d2 = 0.5d;
		double d3 = 0.5d;
		// Same bisection down to a step of about 0.00006 (thirteen passes). The input is not
		// clamped, and the result is the secant slope dy/dx.
		while (d2 > 0.0001d) {
			double bezierX = bezierX(d3);
			d2 *= 0.5d;
			if (bezierX < d) {
				d3 += d2;
			} else {
				d3 -= d2;
			}
		}
		double d4 = d3 - d2;
		double bezierX2 = bezierX(d4);
		double d5 = d3 + d2;
		double bezierX3 = bezierX(d5);
		double bezierY = bezierY(d4);
		return (bezierY(d5) - bezierY) / (bezierX3 - bezierX2);
	}
}
