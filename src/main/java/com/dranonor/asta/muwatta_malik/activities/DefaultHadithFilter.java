/*
 * A shared singleton HadithFilter for HadithObject; it declares nothing beyond the INSTANCE field.
 */
package com.dranonor.asta.muwatta_malik.activities;

import com.dranonor.asta.muwatta_malik.entity.HadithObject;

/**
 * The list screen's hadith filter.
 */
public final class DefaultHadithFilter implements HadithListActivity.HadithFilter<HadithObject> {
    public static final DefaultHadithFilter INSTANCE = new DefaultHadithFilter();
}
