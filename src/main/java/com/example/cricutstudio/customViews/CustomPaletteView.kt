package com.example.cricutstudio.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import callbacks.PaletteCallbacks
import com.example.cricutstudio.editor.LogoControlsView
import com.graphic.design.space.print.sticker.R
import com.skydoves.colorpickerview.ColorPickerView
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener
import com.skydoves.colorpickerview.sliders.BrightnessSlideBar
import app.binding.CustomPaletteBinding

/**
 * Inflates a color picker with a brightness slider attached and passes its events to the
 * PaletteCallbacks given through setCallBacks. A color goes on only when the user changed it and
 * LogoControlsView.isEnabled() returns true, while a tap on the picked-color text goes on as a
 * button click. Before setCallBacks runs, or after it gets null, events are dropped.
 */
class CustomPaletteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    private var callBacks: PaletteCallbacks?=null
    private var binding: CustomPaletteBinding
    private var colorPickerView: ColorPickerView


    init {
        val inflater = LayoutInflater.from(context)
        binding = CustomPaletteBinding.inflate(inflater, this, true)

        colorPickerView = binding.customColorPickerView
        val brightnessSlider: BrightnessSlideBar = this.findViewById(R.id.brightnessSlideBar)
        colorPickerView.attachBrightnessSlider(brightnessSlider)
        colorPickerView.setColorListener(ColorEnvelopeListener { envelope, fromUser ->
            if (fromUser){
                if (LogoControlsView.isEnabled()) {
                    callBacks?.onColorSelected(envelope.color)
                }
            }
        })

        binding.colorPickedText.setOnClickListener {
            callBacks?.onButtonClicked()
        }

        
    }

    fun setCallBacks(callBacks: PaletteCallbacks?) {
        this.callBacks = callBacks
    }
}
