/*
 * Builds a lookup table once, when the class is initialized, from layout attribute indexes in
 * TransformStyleable to small integer codes. A caller reading typed attributes can then switch on
 * a code instead of comparing many indexes. The class is abstract and has only static state, so
 * callers read the shared table directly. Across the 51 entries, each code from 1 through 51 is
 * used exactly once.
 */
package unnamed;

import android.util.SparseIntArray;

public abstract class ConstraintAttributeMap {
    /**
     * The table is keyed by styleable index. get(index) returns 0 for an index that was never
     * added, and no entry uses 0, so a result of 0 means the attribute is not in the table.
     */
    public static final SparseIntArray attributeIndexes;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        attributeIndexes = sparseIntArray;
        // SparseIntArray.append is fast when each key is larger than every earlier one. If the
        // styleable indexes come out of order it falls back to an ordinary put, so the order of
        // these lines changes only the cost, not the result. A repeated key would replace the
        // earlier code.
        sparseIntArray.append(TransformStyleable.ConstraintLayout_Layout_layout_constraintLeft_toLeftOf, 8);
        attributeIndexes.append(TransformStyleable.ConstraintLayout_Layout_layout_constraintLeft_toRightOf, 9);
        attributeIndexes.append(TransformStyleable.ConstraintLayout_Layout_layout_constraintRight_toLeftOf, 10);
        attributeIndexes.append(TransformStyleable.ConstraintLayout_Layout_layout_constraintRight_toRightOf, 11);
        attributeIndexes.append(TransformStyleable.ConstraintLayout_Layout_layout_constraintTop_toTopOf, 12);
        attributeIndexes.append(TransformStyleable.ConstraintLayout_Layout_layout_constraintTop_toBottomOf, 13);
        attributeIndexes.append(TransformStyleable.ConstraintLayout_Layout_layout_constraintBottom_toTopOf, 14);
        attributeIndexes.append(TransformStyleable.ConstraintLayout_Layout_layout_constraintBottom_toBottomOf, 15);
        attributeIndexes.append(TransformStyleable.ConstraintLayout_Layout_layout_constraintBaseline_toBaselineOf, 16);
        // Circle positioning attributes take codes 2 to 4, below the side anchors, which start at
        // 8.
        attributeIndexes.append(TransformStyleable.ConstraintLayout_Layout_layout_constraintCircle, 2);
        attributeIndexes.append(TransformStyleable.ConstraintLayout_Layout_layout_constraintCircleRadius, 3);
        attributeIndexes.append(TransformStyleable.ConstraintLayout_Layout_layout_constraintCircleAngle, 4);
        // The editor-only absolute positions take 49 and 50, near the top of the range.
        attributeIndexes.append(TransformStyleable.ConstraintLayout_Layout_layout_editor_absoluteX, 49);
        attributeIndexes.append(TransformStyleable.ConstraintLayout_Layout_layout_editor_absoluteY, 50);
        // Guideline begin, end and percent take codes 5, 6 and 7, filling the gap between the
        // circle codes and the side anchors.
        attributeIndexes.append(TransformStyleable.ConstraintLayout_Layout_layout_constraintGuide_begin, 5);
        attributeIndexes.append(TransformStyleable.ConstraintLayout_Layout_layout_constraintGuide_end, 6);
        attributeIndexes.append(TransformStyleable.ConstraintLayout_Layout_layout_constraintGuide_percent, 7);
        // android:orientation takes code 1, the smallest code in the table.
        attributeIndexes.append(TransformStyleable.ConstraintLayout_Layout_android_orientation, 1);
        // Start and end anchors take 17 to 20, after the left, right, top, bottom and baseline
        // anchors at 8 to 16.
        attributeIndexes.append(TransformStyleable.ConstraintLayout_Layout_layout_constraintStart_toEndOf, 17);
        attributeIndexes.append(TransformStyleable.ConstraintLayout_Layout_layout_constraintStart_toStartOf, 18);
        attributeIndexes.append(TransformStyleable.ConstraintLayout_Layout_layout_constraintEnd_toStartOf, 19);
        attributeIndexes.append(TransformStyleable.ConstraintLayout_Layout_layout_constraintEnd_toEndOf, 20);
        // Gone margins for all six sides take the consecutive codes 21 to 26.
        attributeIndexes.append(TransformStyleable.ConstraintLayout_Layout_layout_goneMarginLeft, 21);
        attributeIndexes.append(TransformStyleable.ConstraintLayout_Layout_layout_goneMarginTop, 22);
        attributeIndexes.append(TransformStyleable.ConstraintLayout_Layout_layout_goneMarginRight, 23);
        attributeIndexes.append(TransformStyleable.ConstraintLayout_Layout_layout_goneMarginBottom, 24);
        attributeIndexes.append(TransformStyleable.ConstraintLayout_Layout_layout_goneMarginStart, 25);
        attributeIndexes.append(TransformStyleable.ConstraintLayout_Layout_layout_goneMarginEnd, 26);
        attributeIndexes.append(TransformStyleable.ConstraintLayout_Layout_layout_constraintHorizontal_bias, 29);
        attributeIndexes.append(TransformStyleable.ConstraintLayout_Layout_layout_constraintVertical_bias, 30);
        attributeIndexes.append(TransformStyleable.ConstraintLayout_Layout_layout_constraintDimensionRatio, 44);
        attributeIndexes.append(TransformStyleable.ConstraintLayout_Layout_layout_constraintHorizontal_weight, 45);
        attributeIndexes.append(TransformStyleable.ConstraintLayout_Layout_layout_constraintVertical_weight, 46);
        attributeIndexes.append(TransformStyleable.ConstraintLayout_Layout_layout_constraintHorizontal_chainStyle, 47);
        attributeIndexes.append(TransformStyleable.ConstraintLayout_Layout_layout_constraintVertical_chainStyle, 48);
        // Constrained width and height take 27 and 28, between the gone margins and the biases at
        // 29 and 30.
        attributeIndexes.append(TransformStyleable.ConstraintLayout_Layout_layout_constrainedWidth, 27);
        attributeIndexes.append(TransformStyleable.ConstraintLayout_Layout_layout_constrainedHeight, 28);
        // Width and height sizing take 31 to 38. The defaults are 31 and 32, then min, max and
        // percent for width are 33 to 35 and for height 36 to 38.
        attributeIndexes.append(TransformStyleable.ConstraintLayout_Layout_layout_constraintWidth_default, 31);
        attributeIndexes.append(TransformStyleable.ConstraintLayout_Layout_layout_constraintHeight_default, 32);
        attributeIndexes.append(TransformStyleable.ConstraintLayout_Layout_layout_constraintWidth_min, 33);
        attributeIndexes.append(TransformStyleable.ConstraintLayout_Layout_layout_constraintWidth_max, 34);
        attributeIndexes.append(TransformStyleable.ConstraintLayout_Layout_layout_constraintWidth_percent, 35);
        attributeIndexes.append(TransformStyleable.ConstraintLayout_Layout_layout_constraintHeight_min, 36);
        attributeIndexes.append(TransformStyleable.ConstraintLayout_Layout_layout_constraintHeight_max, 37);
        attributeIndexes.append(TransformStyleable.ConstraintLayout_Layout_layout_constraintHeight_percent, 38);
        // The creator attributes for left, top, right, bottom and baseline take 39 to 43.
        attributeIndexes.append(TransformStyleable.ConstraintLayout_Layout_layout_constraintLeft_creator, 39);
        attributeIndexes.append(TransformStyleable.ConstraintLayout_Layout_layout_constraintTop_creator, 40);
        attributeIndexes.append(TransformStyleable.ConstraintLayout_Layout_layout_constraintRight_creator, 41);
        attributeIndexes.append(TransformStyleable.ConstraintLayout_Layout_layout_constraintBottom_creator, 42);
        attributeIndexes.append(TransformStyleable.ConstraintLayout_Layout_layout_constraintBaseline_creator, 43);
        attributeIndexes.append(TransformStyleable.ConstraintLayout_Layout_layout_constraintTag, 51);
    }
}
