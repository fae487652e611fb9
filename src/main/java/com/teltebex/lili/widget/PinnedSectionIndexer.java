package com.teltebex.lili.widget;

import android.widget.SectionIndexer;

import com.teltebex.lili.utils.LogUtil;

import java.util.Arrays;

/**
 * Maps section titles to start positions built from per-section item counts.
 */
public class PinnedSectionIndexer implements SectionIndexer {
	private final String[] mSections;
	private final int[] mPositions;
	private final int mCount;

	public PinnedSectionIndexer(String[] sections, int[] counts) {
		// Both arrays are required and must have the same length.
		if (sections == null || counts == null) {
			throw new NullPointerException();
		}

		if (sections.length != counts.length) {
			throw new IllegalArgumentException("The sections and counts arrays must have" + " the same length");
		}

		mSections = sections;
		mPositions = new int[counts.length];
		int position = 0;
		for (int i = 0; i < counts.length; i++) {
			// The caller's sections array is changed in place: nulls become "" and the rest are
			// trimmed.
			if (mSections[i] == null) {
				mSections[i] = "";
			} else {
				mSections[i] = mSections[i].trim();
			}

			// Positions are running sums of the counts. For example, counts {3,2,4} give positions
			// {0,3,5} and mCount 9. binarySearch needs these sorted, so counts are expected to be
			// non-negative. A zero count gives a repeated position, and binarySearch may return
			// either of the equal sections.
			mPositions[i] = position;

			position += counts[i];

			LogUtil.printLogI("PinnedSectionIndexer", "counts[" + i + "]  " + counts[i] + " : position[" + i + "]: "
					+ mPositions[i]);
		}

		mCount = position;
	}

	@Override
	public Object[] getSections() {
		return mSections;
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		// Out-of-range indices return -1 instead of throwing.
		if (sectionIndex < 0 || sectionIndex >= mSections.length) {
			return -1;
		}

		return mPositions[sectionIndex];
	}

	@Override
	public int getSectionForPosition(int position) {
		// Positions outside 0..mCount-1 return -1.
		if (position < 0 || position >= mCount) {
			return -1;
		}

		int index = Arrays.binarySearch(mPositions, position);

		/*
		 * Consider this example: section positions are 0, 3, 5; the supplied
		 * position is 4. The section corresponding to position 4 starts at
		 * position 3, so the expected return value is 1. Binary search will not
		 * find 4 in the array and thus will return -insertPosition-1, i.e. -3.
		 * To get from that number to the expected value of 1 we need to negate
		 * and subtract 2.
		 */
		return index >= 0 ? index : -index - 2;
	}
}
