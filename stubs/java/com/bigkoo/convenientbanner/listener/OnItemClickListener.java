/* Stand-in for ConvenientBanner's OnItemClickListener (com.bigkoo.convenientbanner.listener): the
   library is not served here; only the members this app calls. */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
