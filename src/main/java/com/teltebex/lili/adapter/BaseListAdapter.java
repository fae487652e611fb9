package com.teltebex.lili.adapter;

import android.widget.BaseAdapter;

/**
 * Base of the ListView adapters; subclasses give the rows.
 */
public abstract class BaseListAdapter extends BaseAdapter {
}
