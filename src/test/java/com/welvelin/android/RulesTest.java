/*
 * Checks the rules the label editor depends on. These are StickerHelper's millimetre-to-pixel
 * conversion and its inverse, barcode format and text position lookups, DrawableUtils' number
 * increments, StringUtil's per-format filtering of code content, and TTFParser's font names. The
 * tests also cover how RESTFulCallback routes answers to onSuccess or onFail, and that a saved
 * label is dark only inside its elements. label lays out a 50 x 30 mm StickerView at 8 px per mm
 * and registers it with the StickerHelper instance in h, which later covert and addSticker calls
 * use. item builds elements from lenient JSON over shared defaults.
 */
package com.welvelin.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.lzy.okgo.OkGo;
import com.welvelin.android.base.DefaultValueFactory;
import com.welvelin.android.bean.BadModel;
import com.welvelin.android.bean.FontInfo;
import com.welvelin.android.bean.Template;
import com.welvelin.android.bean.WebTemplate.DataBean.ItemsBean;
import com.welvelin.android.ui.setting.TTFParser;
import com.welvelin.android.utils.FileUtils;
import com.welvelin.android.utils.RESTFulCallback;
import com.welvelin.android.utils.StringUtil;
import com.welvelin.android.views.drawingsdk.stick.StickerView;
import com.welvelin.android.views.drawingsdk.utils.DrawableUtils;
import com.welvelin.android.views.drawingsdk.utils.StickerHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/** The rules the drawing, fonts and server calls rest on: conversions, increments, code content, parsing, errors. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    @Rule
    public final Driver d = new Driver();

    /**
     * h holds the StickerHelper from getInstance; label hands it the view and scale, and the
     * conversions below use that scale.
     */
    private final StickerHelper h = StickerHelper.getInstance();

    /** A 50 x 30 mm label at 8 px per mm, laid out. */
    private StickerView label() {
        Context context = RuntimeEnvironment.getApplication();
        StickerView view = new StickerView(context);
        // At 8 px per mm, 50 mm gives 400 px and 30 mm gives 240 px, the sizes measured and laid
        // out below.
        h.setStickerView(context, view, DefaultValueFactory.getDefaultLabelInfo(), 8);
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(240, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 240);
        return view;
    }

    /** An element from lenient JSON, with the fields a conversion needs set to their defaults. */
    private static ItemsBean item(String fields) {
        // The caller's fields come after the defaults. Gson's reflective reading lets the later
        // value of a repeated key, such as alignment, text or fontSize, replace the default.
        // Lenient parsing accepts the unquoted keys and values.
        return new Gson().fromJson("{alignment:left,mode:CODE128,textPosition:below,correctionLevel:M,fontSize:3.5,text:t," + fields + "}", ItemsBean.class);
    }

    @Test
    public void millimetresToPixelsAndBackForEveryKind() {
        label();
        ItemsBean text = item("type:text,x:2.5,y:3,width:30,height:6.25,angle:15,lineSpacing:1.25,spacing:0.1,alignment:right,font:f00d");
        ItemsBean barcode = item("type:barcode,x:4,y:5,width:40,height:12,mode:EAN13,textPosition:top");
        ItemsBean qr = item("type:qrcode,x:30,y:10,width:16,height:16,margin:2");
        ItemsBean shape = item("type:shape,x:1,y:1,width:48,height:28,lineWidth:0.5");
        ItemsBean line = item("type:line,x:1,y:20,width:48,lineWidth:0.25,dotted:true");
        ItemsBean table = item("type:table,x:2,y:2,width:40,height:20,rows:2,columns:3,cells:[a,b,c,d,e,f]");
        ItemsBean image = item("type:image,x:5,y:5,width:10,height:8,image:'iVBORw0KGgo='");
        ItemsBean time = item("type:time,y:25,width:30,height:4,timeFormat:'yyyy-MM-dd'");
        Gson gson = new Gson();
        for (ItemsBean b : new ItemsBean[]{text, barcode, qr, shape, line, table, image, time}) {
            // Converting to pixels and back must give identical JSON for every element type.
            assertEquals(gson.toJson(b), gson.toJson(h.covertBack(h.covert(b))));
        }

        Template.Info px = h.covert(text);
        // Each length is multiplied by 8: x 2.5 gives 20, y 3 gives 24, width 30 gives 240 and
        // height 6.25 gives 50, while the angle stays 15.
        assertEquals("20 24 240 50 15.0", px.x + " " + px.y + " " + px.width + " " + px.height + " " + px.angle);
        // fontSize 3.5 x 8 = 28; lineSpacing 1.25 x 8 = 10.
        assertEquals(28, px.fontSize, 0.01);
        assertEquals(10, Float.parseFloat(px.lineSpacing), 0.01);
        // A font key becomes a path under the fonts directory.
        assertEquals(FileUtils.getFilePath("fonts") + "f00d", px.font);
        assertEquals(Gravity.TOP, h.covert(barcode).textPositionG);
        // The QR margin 2 passes through unscaled as the spacing string "2".
        assertEquals("2", h.covert(qr).spacing);
        // lineWidth 0.5 x 8 = 4.
        assertEquals(4, h.covert(shape).lineWidth, 0.01);
        // A line element, which has no height field set, converts to a height of -1000.
        assertEquals(-1000, h.covert(line).height);
        assertEquals(24, h.covertDefault(DefaultValueFactory.getDefaultTextStickerInfo()).fontSize, 0.01);
    }


    @Test
    public void barcodeFormatsModesAndTextPositions() {
        for (BarcodeFormat format : BarcodeFormat.values()) {
            // Every zxing format must survive a round trip through its mode name and must also be
            // found from its own enum name.
            assertEquals(format, StickerHelper.getBarcodeFormat(h.getBarcodeFormatToMode(format)));
            assertEquals(format, StickerHelper.getBarcodeFormat(format.name()));
        }
        // Mode lookup ignores underscores, spaces and case, so "EAN_8" and "code 93" resolve; an
        // unknown name falls back to CODE128.
        assertEquals("EAN8 CODE93 CODE128", h.getBarcodeFormatMode("EAN_8") + " " + h.getBarcodeFormatMode("code 93") + " " + h.getBarcodeFormatMode("nonsense"));
        assertEquals(BarcodeFormat.CODE_128, StickerHelper.getBarcodeFormat(null));
        // Both "below" and a null position give BOTTOM; "noText" gives NO_GRAVITY.
        assertEquals(Arrays.asList(Gravity.NO_GRAVITY, Gravity.TOP, Gravity.BOTTOM, Gravity.BOTTOM),
                Arrays.asList(h.getTextPosition("noText"), h.getTextPosition("top"), h.getTextPosition("below"), h.getTextPosition(null)));
    }


    @Test
    public void increasedTextsAndBarcodeContents() {
        // Each case is text, step, count and expected result; the last number in the text grows by
        // step x count. For example, "No.7 box" with 3 and 2 gives 7 + 6 = 13, and "12-0999" gives
        // 1000 because only the last number changes. The value widens past its zero padding, as in
        // "A099" to "A100". A zero step, text without digits, or empty text stays unchanged.
        String[][] cases = {{"A009", "2", "1", "A011"}, {"A099", "1", "1", "A100"}, {"999", "1", "1", "1000"}, {"No.7 box", "3", "2", "No.13 box"},
                {"12-0999", "1", "1", "12-1000"}, {"A009", "0", "5", "A009"}, {"Box", "4", "1", "Box"}, {"", "1", "1", ""}};
        for (String[] c : cases) {
            assertEquals(c[3], DrawableUtils.getTextByIncrease(c[0], Integer.parseInt(c[1]), Integer.parseInt(c[2])));
        }
        // The sample mixes lower case, -, *, :, ö, ß, a space and digits, so each format shows
        // what it keeps.
        String any = "ab-1*:Größe 9";
        // EAN_13 keeps digits only: the 1 and 9 of the sample plus the appended 1.
        assertEquals("191", StringUtil.filterCodeString(any + "1", BarcodeFormat.EAN_13));
        assertEquals("19", StringUtil.filterCodeString(any, BarcodeFormat.ITF));
        // CODE_39 upper-cases, turns ß into SS, and drops ö, * and :.
        assertEquals("AB-1GRSSE 9", StringUtil.filterCodeString(any, BarcodeFormat.CODE_39));
        // CODABAR keeps digits and its symbols - and :, and drops letters, * and spaces.
        assertEquals("-1:9", StringUtil.filterCodeString(any, BarcodeFormat.CODABAR));
        // CODE_128 keeps the ASCII characters and drops ö and ß.
        assertEquals("ab-1*:Gre 9", StringUtil.filterCodeString(any, BarcodeFormat.CODE_128));
        assertEquals(any, StringUtil.filterCodeString(any, BarcodeFormat.QR_CODE));
        // QR content passes unchanged, and null stays null.
        assertNull(StringUtil.filterCodeString(null, BarcodeFormat.EAN_8));
    }

    @Test
    public void fontNamesReadFromTheFiles() throws Exception {
        TTFParser parser = new TTFParser();
        String[][] fonts = {{"DejaVuSans.ttf", "DejaVu Sans"}, {"DejaVuSerif-Bold.ttf", "DejaVu Serif Bold"}};
        for (String[] f : fonts) {
            // Reads the DejaVu fonts from this system path, so the test needs them installed
            // there.
            parser.parse("/usr/share/fonts/truetype/dejavu/" + f[0]);
            assertEquals(f[1], parser.getFontName());
        }
        File junk = new File(FileUtils.getFilePath("temp"), "junk.ttf");
        Files.write(junk.toPath(), "not a font at all".getBytes());
        // A file that isn't a TrueType font makes parse throw IOException.
        assertThrows(IOException.class, () -> parser.parse(junk.getPath()));
    }

    /** What the callback of a request to this path received: its data or a BadModel. */
    private Object answer(String path) {
        // The one-element array lets the anonymous callback hand its value back to this method.
        Object[] got = new Object[1];
        OkGo.<List<FontInfo>>get("https://api.app.example" + path).execute(new RESTFulCallback<List<FontInfo>>() {
            @Override
            public void onSuccess(List<FontInfo> data) {
                got[0] = data;
            }

            @Override
            public void onFail(BadModel badModel) {
                got[0] = badModel;
            }
        });
        // Waits until one callback has run; if neither ever runs, got[0] stays null.
        d.waitFor(() -> got[0] != null);
        return got[0];
    }

    @Test
    public void envelopeGoesToOnSuccessOrOnFail() throws Exception {
        @SuppressWarnings("unchecked")
        List<FontInfo> fonts = (List<FontInfo>) answer("/api/material/font");
        assertEquals("fonts/DejaVuSans.ttf DejaVu Sans", fonts.get(0).key + " " + fonts.get(0).name_en);
        BadModel refused = (BadModel) answer("/api/none");
        // An error envelope reaches onFail as a BadModel carrying the server's code and message.
        assertEquals("404 Unknown request: GET /api/none", refused.code + " " + refused.message);
        assertTrue(answer("/assets/none") instanceof BadModel);
        String address = System.getProperty("api.address");
        // Port 0 binds a free port, and closing the socket leaves that port with no listener, so
        // the request fails to connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("api.address", "127.0.0.1:" + closed.getLocalPort());
        }
        try {
            assertNotNull(((BadModel) answer("/api/material/font")).message);
        } finally {
            System.setProperty("api.address", address);
        }
    }

    /**
     * Counts pixels whose R + G + B is below 384, that is an average under 128: black (0) counts,
     * white (765) doesn't.
     */
    private static int dark(Bitmap bitmap, Rect area) {
        int n = 0;
        for (int y = area.top; y < area.bottom; y++) {
            for (int x = area.left; x < area.right; x++) {
                int c = bitmap.getPixel(x, y);
                n += Color.red(c) + Color.green(c) + Color.blue(c) < 384 ? 1 : 0;
            }
        }
        return n;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void savedLabelIsDarkWhereItsElementsAreOnly() {
        StickerView view = label();
        ItemsBean[] items = {item("type:text,x:2,y:2,width:20,height:8,fontSize:4,text:Label"), item("type:barcode,x:26,y:2,width:22,height:12,text:'123456'"),
                item("type:qrcode,x:2,y:14,width:14,height:14"), item("type:shape,x:28,y:17,width:18,height:10,shape:rect,fill:true")};
        for (ItemsBean b : items) h.addSticker(h.covert(b));
        // A sticker is selected before saving, yet the last check still requires every dark pixel
        // to fall inside an element's box.
        view.configDefaultIcons();
        view.select(view.getStickers().get(0));
        File file = new File(FileUtils.getFilePath("temp"), "label.png");
        view.save(file);
        Bitmap saved = BitmapFactory.decodeFile(file.getPath());
        // The saved bitmap covers the whole 400 x 240 px view.
        assertEquals(400 * 240, saved.getWidth() * saved.getHeight());
        int inside = 0;
        for (ItemsBean b : items) {
            // The box in pixels is millimetres x 8, rounded. For the text element that gives
            // Rect(16, 16, 176, 80).
            Rect box = new Rect(Math.round(b.x * 8), Math.round(b.y * 8), Math.round((b.x + b.width) * 8), Math.round((b.y + b.height) * 8));
            int n = dark(saved, box);
            // Each element must darken more than 2% of its box; the message gives the type and
            // count.
            assertTrue(b.type + " " + n, n > box.width() * box.height() / 50);
            inside += n;
        }
        // The four boxes don't overlap, so the sum of per-box counts equals the whole-label count
        // only when no dark pixel lies outside them.
        assertEquals(inside, dark(saved, new Rect(0, 0, 400, 240)));
    }
}
