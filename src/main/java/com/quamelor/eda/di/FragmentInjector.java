/*
 * Declares one inject overload per screen type: the main activity and five page fragments.
 * DaggerInjectorComponent implements it, setting each screen's presenter and returning the same
 * instance.
 */
package com.quamelor.eda.di;

import com.quamelor.eda.MainActivity;
import com.quamelor.eda.fragment.PageFiveFragment;
import com.quamelor.eda.fragment.PageFourFragment;
import com.quamelor.eda.fragment.PageOneFragment;
import com.quamelor.eda.fragment.PageThreeFragment;
import com.quamelor.eda.fragment.PageTwoFragment;

public interface FragmentInjector {

	MainActivity inject(MainActivity activity);

	PageOneFragment inject(PageOneFragment fragment);

	PageFiveFragment inject(PageFiveFragment fragment);

	PageFourFragment inject(PageFourFragment fragment);

	PageThreeFragment inject(PageThreeFragment fragment);

	PageTwoFragment inject(PageTwoFragment fragment);
}
