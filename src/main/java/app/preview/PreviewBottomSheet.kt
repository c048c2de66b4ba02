package app.preview

import android.graphics.Bitmap
import app.prefs.AppUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PreviewBottomSheet : BottomSheetDialogFragment() {
    class GallerySaveLauncher(private val bitmap: Bitmap, private val preview: PreviewBottomSheet) {
        suspend fun save() {
            // Switches to the main dispatcher, so saving and logging run on the main thread
            // whatever dispatcher the caller is on; the caller suspends until they finish.
            withContext(Dispatchers.Main) {
                GallerySaveAndToast(bitmap, preview).save()
            }
        }
    }

    class GallerySaveAndToast(private val bitmap: Bitmap, private val preview: PreviewBottomSheet) {
        suspend fun save() {
            // The file name is the current time in epoch milliseconds, so two saves in the same
            // millisecond get the same name.
            AppUtils.savePngImage(System.currentTimeMillis().toString(), bitmap, 100)
            // Logged only after the save returns without throwing; preview.context is null while
            // the fragment is not attached.
            AppUtils.logAnalyticsEvent(
                preview.context,
                "SaveMockWithPreviewAfterAdWatchFromPreviewBottomSheet"
            )
        }
    }

    /**
     * Each remaining launcher does the same main-thread switch as GallerySaveLauncher.
     */
    class RewardSaveLauncher(private val bitmap: Bitmap) {
        suspend fun save() {
            withContext(Dispatchers.Main) {
                RewardSaveBitmap(bitmap).save()
            }
        }
    }

    /**
     * Same file naming as GallerySaveAndToast, but no analytics event is logged.
     */
    class RewardSaveBitmap(private val bitmap: Bitmap) {
        suspend fun save() {
            AppUtils.savePngImage(System.currentTimeMillis().toString(), bitmap, 100)
        }
    }

    class InterstitialSaveLauncher(private val bitmap: Bitmap) {
        suspend fun save() {
            withContext(Dispatchers.Main) {
                InterstitialSaveBitmap(bitmap).save()
            }
        }
    }

    class InterstitialSaveBitmap(private val bitmap: Bitmap) {
        suspend fun save() {
            AppUtils.savePngImage(System.currentTimeMillis().toString(), bitmap, 100)
        }
    }

    class FailedShowSaveLauncher(private val bitmap: Bitmap) {
        suspend fun save() {
            withContext(Dispatchers.Main) {
                FailedShowSaveBitmap(bitmap).save()
            }
        }
    }

    class FailedShowSaveBitmap(private val bitmap: Bitmap) {
        suspend fun save() {
            AppUtils.savePngImage(System.currentTimeMillis().toString(), bitmap, 100)
        }
    }

    class DismissedAdSaveLauncher(private val bitmap: Bitmap) {
        suspend fun save() {
            withContext(Dispatchers.Main) {
                DismissedAdSaveBitmap(bitmap).save()
            }
        }
    }

    class DismissedAdSaveBitmap(private val bitmap: Bitmap) {
        suspend fun save() {
            AppUtils.savePngImage(System.currentTimeMillis().toString(), bitmap, 100)
        }
    }

    class GalleryAltSaveLauncher(private val bitmap: Bitmap) {
        suspend fun save() {
            withContext(Dispatchers.Main) {
                GalleryAltSaveBitmap(bitmap).save()
            }
        }
    }

    class GalleryAltSaveBitmap(private val bitmap: Bitmap) {
        suspend fun save() {
            AppUtils.savePngImage(System.currentTimeMillis().toString(), bitmap, 100)
        }
    }

}
