/*
 * Empty abstract support-library Fragment that BaseDialogFragment and PromptDialogFragment extend.
 */
package com.cyvaza.tv.ui.fragment;

import android.support.v4.app.Fragment;

public abstract class T_BaseFragment extends Fragment{
}
