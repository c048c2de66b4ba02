package app.editor.categories

import androidx.fragment.app.Fragment
import com.graphic.design.space.print.sticker.R

/** Onboarding page 1 of 3. */
class HomeFragment : Fragment(R.layout.fragment_onboarding_home)
