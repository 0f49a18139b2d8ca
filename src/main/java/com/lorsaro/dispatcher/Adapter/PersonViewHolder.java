/*
 * Declares a position-based bind plus create and bind methods typed against
 * ExpandableRecyclerAdapter's ViewHolder.
 */
package com.lorsaro.dispatcher.Adapter;

import android.view.ViewGroup;

interface PersonViewHolder {
   void bind(int position);
   public ExpandableRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parentViewGroup, int viewType);
void onBindViewHolder(ExpandableRecyclerAdapter.ViewHolder holder, final int position);
}
