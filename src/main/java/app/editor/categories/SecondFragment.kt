package app.editor.categories

import androidx.fragment.app.Fragment
import com.graphic.design.space.print.sticker.R

/** Onboarding page 2 of 3. */
class SecondFragment : Fragment(R.layout.fragment_onboarding_second)
