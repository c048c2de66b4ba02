package app.editor.categories

import androidx.fragment.app.Fragment
import com.graphic.design.space.print.sticker.R

/** Onboarding page 3 of 3. */
class ThirdFragment : Fragment(R.layout.fragment_onboarding_third)
