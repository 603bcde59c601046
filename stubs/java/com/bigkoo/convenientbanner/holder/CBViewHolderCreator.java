/* Stand-in for ConvenientBanner's CBViewHolderCreator (com.bigkoo.convenientbanner.holder): the
   library is not served here; only the members this app calls. */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
