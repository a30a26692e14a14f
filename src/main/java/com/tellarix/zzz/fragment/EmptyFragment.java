/*
 * A fragment subclass with no members, so it keeps Fragment's default behaviour.
 */
package com.tellarix.zzz.fragment;

import androidx.fragment.app.Fragment;

public class EmptyFragment extends Fragment {
}
