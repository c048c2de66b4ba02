/*
 * Binds an existing save-options view tree, rooted in a ConstraintLayout, to typed fields for its
 * format rows, icons, labels and save button. This class has no inflate method, so the caller must
 * already hold the inflated root and pass it to bind. bind finds the SizeOptions child first and
 * binds it with SaveQualityBinding.bind. It then checks the remaining eighteen ids in order,
 * throwing a NullPointerException that names the first one absent. Several fields use names that
 * differ from the layout ids they come from.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.graphic.design.space.print.sticker.R;

import views.ViewFinder;

public final class SaveOptionsBinding {
   private final ConstraintLayout rootView;
   /**
    * Filled from the SizeOptions child: bind passes that child's subtree to
    * SaveQualityBinding.bind and stores the result here.
    */
   public final SaveQualityBinding qualityOptions;
   public final TextView howToImportImg;
   /**
    * Refers to the view with id jpgSelectionImg; the field name does not match the id.
    */
   public final ImageView jpgImg;
   public final LinearLayout jpgTypeLl;
   public final TextView jpgTypeTv;
   public final LinearLayout linearLayout;
   /**
    * Refers to the view with id pdfProIconImg.
    */
   public final ImageView pdfImg;
   public final LinearLayout pdfTypeLl;
   public final TextView pdfTypeTv;
   /**
    * Refers to the view with id pngProIconImg.
    */
   public final ImageView pngImg;
   public final LinearLayout pngTypeLl;
   public final TextView pngTypeTv;
   public final ImageView saveProImg;
   public final ConstraintLayout saveToGalleryButton;
   public final LinearLayout saveToggleButtonGroup;
   public final TextView textView12;
   public final TextView textView13;
   public final TextView textView14;
   public final TextView textView15;

   /**
    * Parameter names follow the layout ids while the fields do not: SizeOptions goes to
    * qualityOptions, and the jpg, pdf and png image parameters go to jpgImg, pdfImg and pngImg.
    */
   private SaveOptionsBinding(ConstraintLayout rootView, SaveQualityBinding SizeOptions,
      TextView howToImportImg, ImageView jpgSelectionImg, LinearLayout jpgTypeLl, TextView jpgTypeTv,
      LinearLayout linearLayout, ImageView pdfProIconImg, LinearLayout pdfTypeLl, TextView pdfTypeTv,
      ImageView pngProIconImg, LinearLayout pngTypeLl, TextView pngTypeTv, ImageView saveProImg,
      ConstraintLayout saveToGalleryButton, LinearLayout saveToggleButtonGroup, TextView textView12,
      TextView textView13, TextView textView14, TextView textView15) {
     this.rootView = rootView;
     this.qualityOptions = SizeOptions;
     this.howToImportImg = howToImportImg;
     this.jpgImg = jpgSelectionImg;
     this.jpgTypeLl = jpgTypeLl;
     this.jpgTypeTv = jpgTypeTv;
     this.linearLayout = linearLayout;
     this.pdfImg = pdfProIconImg;
     this.pdfTypeLl = pdfTypeLl;
     this.pdfTypeTv = pdfTypeTv;
     this.pngImg = pngProIconImg;
     this.pngTypeLl = pngTypeLl;
     this.pngTypeTv = pngTypeTv;
     this.saveProImg = saveProImg;
     this.saveToGalleryButton = saveToGalleryButton;
     this.saveToggleButtonGroup = saveToggleButtonGroup;
     this.textView12 = textView12;
     this.textView13 = textView13;
     this.textView14 = textView14;
     this.textView15 = textView15;
  }

   /**
    * This is the only factory; callers inflate elsewhere and pass the root in. The root must be a
    * ConstraintLayout, and the cast happens only in the final return after every lookup succeeds.
    */
   public static SaveOptionsBinding bind(View rootView) {
     int id;
     missingId: {
       id = R.id.SizeOptions;
       // The child is found as a plain View so that it can be passed to the nested binding rather
       // than used directly.
       View SizeOptions = ViewFinder.findChildViewById(rootView, id);
       if (SizeOptions == null) {
         break missingId;
      }
       // The nested bind runs before any of the remaining ids are checked, and nothing here
       // catches its exceptions. A failure inside the SizeOptions subtree therefore propagates out
       // of this method before later views in this layout are searched.
       SaveQualityBinding binding_SizeOptions = SaveQualityBinding.bind(SizeOptions);

       id = R.id.howToImportImg;
       TextView howToImportImg = ViewFinder.findChildViewById(rootView, id);
       if (howToImportImg == null) {
         break missingId;
      }

       id = R.id.jpgSelectionImg;
       ImageView jpgSelectionImg = ViewFinder.findChildViewById(rootView, id);
       if (jpgSelectionImg == null) {
         break missingId;
      }

       id = R.id.jpgTypeLl;
       LinearLayout jpgTypeLl = ViewFinder.findChildViewById(rootView, id);
       if (jpgTypeLl == null) {
         break missingId;
      }

       id = R.id.jpgTypeTv;
       TextView jpgTypeTv = ViewFinder.findChildViewById(rootView, id);
       if (jpgTypeTv == null) {
         break missingId;
      }

       id = R.id.linearLayout;
       LinearLayout linearLayout = ViewFinder.findChildViewById(rootView, id);
       if (linearLayout == null) {
         break missingId;
      }

       id = R.id.pdfProIconImg;
       ImageView pdfProIconImg = ViewFinder.findChildViewById(rootView, id);
       if (pdfProIconImg == null) {
         break missingId;
      }

       id = R.id.pdfTypeLl;
       LinearLayout pdfTypeLl = ViewFinder.findChildViewById(rootView, id);
       if (pdfTypeLl == null) {
         break missingId;
      }

       id = R.id.pdfTypeTv;
       TextView pdfTypeTv = ViewFinder.findChildViewById(rootView, id);
       if (pdfTypeTv == null) {
         break missingId;
      }

       id = R.id.pngProIconImg;
       ImageView pngProIconImg = ViewFinder.findChildViewById(rootView, id);
       if (pngProIconImg == null) {
         break missingId;
      }

       id = R.id.pngTypeLl;
       LinearLayout pngTypeLl = ViewFinder.findChildViewById(rootView, id);
       if (pngTypeLl == null) {
         break missingId;
      }

       id = R.id.pngTypeTv;
       TextView pngTypeTv = ViewFinder.findChildViewById(rootView, id);
       if (pngTypeTv == null) {
         break missingId;
      }

       id = R.id.saveProImg;
       ImageView saveProImg = ViewFinder.findChildViewById(rootView, id);
       if (saveProImg == null) {
         break missingId;
      }

       id = R.id.saveToGalleryButton;
       ConstraintLayout saveToGalleryButton = ViewFinder.findChildViewById(rootView, id);
       if (saveToGalleryButton == null) {
         break missingId;
      }

       id = R.id.saveToggleButtonGroup;
       LinearLayout saveToggleButtonGroup = ViewFinder.findChildViewById(rootView, id);
       if (saveToggleButtonGroup == null) {
         break missingId;
      }

       id = R.id.textView12;
       TextView textView12 = ViewFinder.findChildViewById(rootView, id);
       if (textView12 == null) {
         break missingId;
      }

       id = R.id.textView13;
       TextView textView13 = ViewFinder.findChildViewById(rootView, id);
       if (textView13 == null) {
         break missingId;
      }

       id = R.id.textView14;
       TextView textView14 = ViewFinder.findChildViewById(rootView, id);
       if (textView14 == null) {
         break missingId;
      }

       id = R.id.textView15;
       TextView textView15 = ViewFinder.findChildViewById(rootView, id);
       if (textView15 == null) {
         break missingId;
      }

       // Reached only when the nested binding and all eighteen lookups succeed; the arguments are
       // passed in parameter order, which maps them onto the renamed fields.
       return new SaveOptionsBinding((ConstraintLayout) rootView, binding_SizeOptions, howToImportImg,
           jpgSelectionImg, jpgTypeLl, jpgTypeTv, linearLayout, pdfProIconImg, pdfTypeLl, pdfTypeTv,
           pngProIconImg, pngTypeLl, pngTypeTv, saveProImg, saveToGalleryButton, saveToggleButtonGroup,
           textView12, textView13, textView14, textView15);
    }
     // Only a break reaches this code, with id naming the first view not found; failures inside
     // SaveQualityBinding.bind never reach this throw.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
