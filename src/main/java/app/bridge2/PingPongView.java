/*
 * Custom view that paints a loading screen scaled from a 720x1280 design layout. It draws either a
 * full-height background or a character card with a resource-based name and description, then an
 * optional segmented progress bar and up to four text lines. Other code drives it by changing its
 * public fields: showCharacter, characterIndex, showProgress, progress and messages.
 * CharacterCycleTask, for instance, advances characterIndex from a timer. onMeasure records the
 * size that onDraw scales against, and onDraw reads the fields on each redraw.
 */
package app.bridge2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.View;

import app.util.ErrorResults;

import com.kakaogames.ppd.R;
import com.kakaogames.ppd.UE3JavaApp;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class PingPongView extends View {
  /**
   * Destination rectangle for the full-height image, reset on every onDraw.
   */
  public final Rect drawRect = new Rect();
  public final Paint paint = new Paint();
  public Bitmap background = null;
  public Bitmap downloadBitmap = null;
  public Bitmap textBackground = null;
  public Bitmap progressBarBg = null;
  public Bitmap progressBarLeft = null;
  public Bitmap progressBarRight = null;
  public Bitmap progressBarCenter = null;
  /**
   * Four text slots drawn top to bottom. Slot 0 uses a larger font over textBackground; null or
   * empty slots are skipped.
   */
  public String[] messages = new String[4];
  /**
   * Set by casting the constructing activity; used for string resource lookups and debug logging.
   */
  public UE3JavaApp app;
  public Timer timer;
  public TimerTask timerTask;
  /**
   * Pixel size from the last onMeasure, 0 until it runs.
   */
  public int width;
  public int height;
  /**
   * Fill fraction for the bar. onDraw clamps anything above 1 to 1 and draws no fill at 0 or
   * below.
   */
  public float progress;
  /**
   * Index into characters, expected in 0..11. It picks both the bitmap and the
   * CharacterName_/CharacterDesc_ resource keys.
   */
  public int characterIndex;
  public boolean showProgress;
  public Bitmap[] characters;
  public boolean showCharacter;
  public Random random;

  public PingPongView(Activity activity) {
    super(activity);
    showProgress = false;
    // Twelve slots, matching the modulus 12 that CharacterCycleTask uses.
    characters = new Bitmap[12];
    new String();
    new String();
    showCharacter = false;
    random = new Random();
    // An exception while loading is logged and skips the remaining loads; fields already set keep
    // their values.
    try {
      width = 0;
      height = 0;
      progress = 0.0F;
      app = (UE3JavaApp) activity;
      background = BitmapFactory.decodeResource(activity.getResources(), R.drawable.bg);
      downloadBitmap = BitmapFactory
          .decodeResource(activity.getResources(), R.drawable.download);
      textBackground = BitmapFactory
          .decodeResource(activity.getResources(), R.drawable.text_bg);

      progressBarBg = BitmapFactory
          .decodeResource(activity.getResources(), R.drawable.progress_bar_bg);
      progressBarLeft = BitmapFactory
          .decodeResource(activity.getResources(), R.drawable.progress_bar_left);
      progressBarRight = BitmapFactory
          .decodeResource(activity.getResources(), R.drawable.progress_bar_right);
      progressBarCenter = BitmapFactory
          .decodeResource(activity.getResources(), R.drawable.progress_bar_center);

      // Array order defines characterIndex: index n draws this bitmap and looks up CharacterName_n
      // and CharacterDesc_n.
      characters[0] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.mickey);
      characters[1] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.donald);
      characters[2] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.minnie);
      characters[3] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.daisy);
      characters[4] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.goofy);
      characters[5] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ryan);
      characters[6] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.tube);
      characters[7] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.apeach);
      characters[8] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.muzi);
      characters[9] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.neo);
      characters[10] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.frodo);
      characters[11] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.jayg);

      // Each slot becomes an empty string, so onDraw skips all four until a caller assigns text.
      for (int i = 0; i < messages.length; i++) {
        messages[i] = new String();
      }
    } catch (Exception e) {
      app.logDebug(
          ErrorResults.newBuilder("exception @PingPongStartView constructor : ")
              .append(e.toString())
              .toString());
    }
  }

  @Override
  public void onDraw(Canvas canvas) {
    RectF rect = new RectF();
    // Horizontal positions and text sizes scale by width/720, and vertical positions by
    // height/1280. For a 1080x1920 view both factors are 1.5, so design x 104 maps to 156.
    float ratioHori = width / 720.0f;
    float ratioVerti = width / 720.0f;
    float ratioReverseHori = height / 1280.0f;
    paint.setStyle(Paint.Style.FILL);
    paint.setTypeface(Typeface.DEFAULT_BOLD);
    paint.setAntiAlias(true);
    paint.setFilterBitmap(true);
    paint.setColor(0xFFFFFFFF);
    paint.setTextAlign(Paint.Align.CENTER);
    // Scale the full-height image to keep its aspect ratio and center it horizontally.
    int newX = (int) (height / (float) downloadBitmap.getHeight() * downloadBitmap.getWidth());
    // For a 1080x1920 view and a 720x1280 bitmap, newX = 1920/1280*720 = 1080 and offsetX = 0. A
    // wider view gets a positive offset that centers the image.
    int offsetX = width / 2 - newX / 2;
    drawRect.set(offsetX, 0, newX + offsetX, height);
    // Character mode draws downloadBitmap behind the card; otherwise background fills the same
    // centered rect.
    if (showCharacter) {
      canvas.drawBitmap(downloadBitmap, null, drawRect, null);
      // The card covers design x 104..616 and y 420..932, a 512x512 square in design units.
      rect.top = ratioReverseHori * 420.0f;
      rect.bottom = ratioReverseHori * 932.0f;
      rect.left = ratioVerti * 104.0f;
      rect.right = ratioVerti * 616.0f;

      canvas.drawBitmap(characters[characterIndex], null, rect, paint);

      paint.setTextSize(35.0f * ratioHori);
      // -256 is opaque yellow (0xFFFFFF00) for the name; -1 below switches back to opaque white
      // for the description.
      paint.setColor(-256);
      String currentCharName = ErrorResults
          .concat("CharacterName_", characterIndex);
      // getIdentifier returns 0 when no string resource has this name, and the key itself is then
      // drawn as the text.
      int nameResId = app.getResources()
          .getIdentifier(currentCharName, "string", app.getPackageName());
      String name =
          nameResId != 0 ? app.getString(nameResId)
              : currentCharName;
      canvas.drawText(name, width / 2, (int) (150.0f * ratioReverseHori), paint);
      paint.setColor(-1);
      paint.setTextSize(30.0f * ratioHori);

      String currentCharDesc = ErrorResults
          .concat("CharacterDesc_", characterIndex);
      int descResId = app.getResources()
          .getIdentifier(currentCharDesc, "string", app.getPackageName());
      String charDesc =
          descResId != 0 ? app.getString(descResId)
              : currentCharDesc;
      float x = width / 2;
      float y = (int) (256.0f * ratioReverseHori);
      Paint p = paint;
      // Newline-separated description lines are each centered and advanced by 1.2 times the font
      // height. With ascent -28 and descent 7, lines are 42 px apart.
      for (String line : charDesc.split("\n")) {
        canvas.drawText(line, x, y, p);
        y += (p.descent() - p.ascent()) * 1.2f;
      }
    } else {
      canvas.drawBitmap(background, null, drawRect, null);
    }

    // Clamps the field itself, so progress stays at most 1 after any draw.
    if (progress > 1.0f) {
      progress = 1.0f;
    }

    if (showProgress) {
      // The track covers design x 130..589 and y 1190..1219; the fill sits 3 units inside, at
      // 1193..1216.
      rect.top = 1190.0f * ratioReverseHori;
      rect.bottom = 1219.0f * ratioReverseHori;
      rect.left = 130.0f * ratioVerti;
      rect.right = 589.0f * ratioVerti;
      canvas.drawBitmap(progressBarBg, null, rect, paint);
      rect.top = 1193.0f * ratioReverseHori;
      rect.bottom = 1216.0f * ratioReverseHori;
      // 453 design units is the full fill length starting at x 133; for example, progress 0.5
      // gives 226.5 units.
      float progressPixel = progress * 453.0f;
      // The fill is an 11-unit left cap, a stretched center and an 11-unit right cap; nothing is
      // drawn at zero fill.
      if (progressPixel > 0.0f) {
        rect.left = 133.0f * ratioVerti;
        rect.right = 11.0f * ratioVerti + rect.left;
        canvas.drawBitmap(progressBarLeft, null, rect, paint);
        // The center is drawn only when the fill exceeds both caps, 22 units. Below that the right
        // cap follows the left cap directly, so any fill shows at least 22 units.
        if (progressPixel > 22.0f) {
          rect.left = rect.right;
          // The center ends 11 units before the fill end so the right cap completes it. For 226.5
          // units, the center spans 144..348.5 and the cap spans 348.5..359.5.
          rect.right = (133.0f + progressPixel - 11.0f) * ratioVerti;
          canvas.drawBitmap(progressBarCenter, null, rect, paint);
        }
        rect.left = rect.right;
        rect.right = rect.left + 11.0f * ratioVerti;
        canvas.drawBitmap(progressBarRight, null, rect, paint);
      }
    }

    // Resets the paint to opaque white, since the character branch may have left it changed.
    paint.setARGB(255, 255, 255, 255);
    paint.setTextAlign(Paint.Align.CENTER);

    // Slot 0 gets a text background at design x 159..560, y 1048..1112, and a 30-unit font at y
    // 1090.
    if (messages[0] != null && messages[0].length() > 0) {
      rect.top = 1048.0f * ratioReverseHori;
      rect.bottom = 1112.0f * ratioReverseHori;
      rect.left = 159.0f * ratioVerti;
      rect.right = 560.0f * ratioVerti;
      canvas.drawBitmap(textBackground, null, rect, paint);
      paint.setTextSize(30.0f * ratioHori);
      canvas.drawText(messages[0], width / 2, (int) (1090.0f * ratioReverseHori), paint);
    }

    // Slots 1 to 3 use 20-unit text without background, at design y 1150, 1180 and 1250.
    if (messages[1] != null && messages[1].length() > 0) {
      paint.setTextSize(20.0f * ratioHori);
      canvas.drawText(messages[1], width / 2, (int) (1150.0f * ratioReverseHori), paint);
    }

    if (messages[2] != null && messages[2].length() > 0) {
      paint.setTextSize(20.0f * ratioHori);
      canvas.drawText(messages[2], width / 2, (int) (1180.0f * ratioReverseHori), paint);
    }

    if (messages[3] != null && messages[3].length() > 0) {
      paint.setTextSize(20.0f * ratioHori);
      canvas.drawText(messages[3], width / 2, (int) (1250.0f * ratioReverseHori), paint);
    }

    super.onDraw(canvas);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Takes the spec sizes regardless of mode; every scale factor in onDraw derives from these two
    // values.
    width = MeasureSpec.getSize(widthMeasureSpec);
    height = MeasureSpec.getSize(heightMeasureSpec);
  }
}
