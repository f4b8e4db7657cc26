/*
 * Loads images from raw resources or the asset folder, decodes them with purgeable options, and
 * usually passes the result through NewBmp. NewBmp resizes by the global wfactor and hfactor and
 * recycles the decoded original. One shared instance from getInstance holds the Context stored by
 * Init, and every asset loader reads it, so Init must run first; until then asset loads print a
 * stack trace and return null. Overloads taking a flag only wrap their arguments in a CacheBitmap.
 * Other helpers crop, rotate, grey out and composite bitmaps, and differ in whether they recycle
 * their input.
 */
package com.tordarel.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

public class PDBitmap {
	/**
	 * Set only by Init and read by getImageFromAssetFile and getScaleBitmap, which use it in place
	 * of any Context passed to a readBitMap overload.
	 */
	Context ac;
	/**
	 * Created when the class loads, so getInstance never returns null, but the Context still has
	 * to come from Init.
	 */
	private static final PDBitmap single = new PDBitmap();
	
	private PDBitmap(){
		
	}
	
	 public void Init(Context activity){
			ac=activity;
	 }
	 
	 
	 
	 /**
	  * Decodes the raw resource at the requested config, closes the stream, then scales the
	  * result. A resource that fails to decode yields null, because NewBmp passes null through.
	  */
	 public Bitmap readBitMap(Context context, int resId, Bitmap.Config config) {  
	 	 	BitmapFactory.Options opt = new BitmapFactory.Options();
	 		opt.inPreferredConfig = config;
		    opt.inPurgeable = true;  
		    opt.inInputShareable = true;  
		    // 获取资源图片  
		    InputStream is = context.getResources().openRawResource(resId);  
		    Bitmap image = BitmapFactory.decodeStream(is,null,opt);
		    closeStream(is);
		    return NewBmp(image);  
		    
		}  
	  
	 	/**
	 	 * Nothing is decoded here; the arguments are handed to a CacheBitmap as they are.
	 	 */
	 	public CacheBitmap readBitMap(Context context, int resId, Bitmap.Config config, int flag) {
	 		return new CacheBitmap(context, resId, config, flag);
	 	}
	 	
	 	
	    public CacheBitmap readBitMap(Context context, String fileName, Bitmap.Config config, int flag) {


	 		return new CacheBitmap(context, fileName, config, flag);
		}  
 
	    public Bitmap readBitMap(Context context, int resId) {  
		    BitmapFactory.Options opt = new BitmapFactory.Options();
		    opt.inPreferredConfig = Bitmap.Config.RGB_565;  
		    opt.inPurgeable = true;  
		    opt.inInputShareable = true;  
		    // 获取资源图片  
		    InputStream is = context.getResources().openRawResource(resId);  
		    Bitmap image = BitmapFactory.decodeStream(is,null,opt);
		    closeStream(is);
		    return NewBmp(image);  
		}
	    
	    
	    /**
	     * The context argument is not used; the asset is read through the Context stored by Init.
	     */
	    public Bitmap readBitMap(Context context, String fileName) {
	    	return GetSiteBmp(fileName);
		}  
 
	    
	    public CacheBitmap readBitMap(Context context, int resId, int flag) {
	 		return new CacheBitmap(context, resId,  flag);
	 	}
	    
	    /**
	     * Unlike the resId overloads, context is not passed on to CacheBitmap.
	     */
	    public CacheBitmap readBitMap(Context context, String fileName, int flag) {
	    	return new CacheBitmap(fileName,  flag);
	 	}
	  
	  	public Bitmap GetSiteBmp(String fileName)
	  	{
	 	 	BitmapFactory.Options opt = new BitmapFactory.Options();
	 		opt.inPreferredConfig = Bitmap.Config.RGB_565;  
		    opt.inPurgeable = true;  
		    opt.inInputShareable = true;  
		    return NewBmp(getImageFromAssetFile(fileName, opt));
		    
	  }
	  	
	  	public CacheBitmap GetSiteBmp(String fileName, int flag){
	  		return new CacheBitmap(fileName,flag);
	  	}
	  	
	  	public CacheBitmap GetSiteBmp(String fileName, Bitmap.Config config, int flag){
	  		return new CacheBitmap(fileName, config ,flag);
	  	}
	  

	  public Bitmap GetSiteBmp(String fileName, Bitmap.Config config)
	  {
	 	 	BitmapFactory.Options opt = new BitmapFactory.Options();
	 		opt.inPreferredConfig = config;
		    opt.inPurgeable = true;  
		    opt.inInputShareable = true;  
		    Bitmap newbitmap = getImageFromAssetFile(fileName, opt);
			return NewBmp(newbitmap);		    
	  }  
	  
	  /**
	   * Decodes with the caller's options and does not scale. Any exception, including an absent
	   * file or a null ac before Init, is caught and printed, and null is returned.
	   */
	  public Bitmap getImageFromAssetFile(String fileName,BitmapFactory.Options opt)
	  {
	      Bitmap image = null;
	      try
	      {
	          AssetManager am = ac.getResources().getAssets();
	          InputStream is = am.open(fileName);
	          image = BitmapFactory.decodeStream(is,null,opt);
	          is.close();
	      }
	      catch (Exception e)
	      {
	          e.printStackTrace();
	      }

	      return image;
	  }
	  
	  public Bitmap CreateNewBmp(Bitmap img){
		  return NewBmp( img);
	  }
	  
	  /**
	   * A flag of exactly 1 returns img unscaled and unrecycled; every other value scales it and
	   * recycles img, as NewBmp does.
	   */
	  public Bitmap CreateNewBmp(Bitmap img, int flag){
		  if(flag == 1)
			  return img;
		  else
			  return NewBmp( img);
	  }

	  /**
	   * Returns img itself, not recycled, when it is null (a missing asset) or both factors are
	   * exactly 1.0f. Otherwise img is recycled and must not be used afterwards. For example,
	   * 100x50 with wfactor 1.5 and hfactor 2 gives 150x100.
	   */
	  public Bitmap NewBmp(Bitmap img){
		  if(img==null || (Global_var.hfactor==1.0f && Global_var.wfactor ==1.0f))
			  return img;
	
		  Matrix matrix = new Matrix();   
			int width = img.getWidth();   
			int height = img.getHeight();   
			matrix.postScale(Global_var.wfactor,Global_var.hfactor);   
			Bitmap scaled = Bitmap.createBitmap(img, 0, 0, width, height, matrix, true);  
			img.recycle();
		  return scaled;
	  }
	  
	  /**
	   * Uses the caller's factors, not the global ones, and never recycles img, so the caller
	   * keeps ownership of both bitmaps. With both factors 1, createBitmap may hand back img
	   * itself.
	   */
	  public Bitmap GetScaleBmp(Bitmap img, float scaleX, float scaleY){
		  Matrix matrix = new Matrix();   
		  int width = img.getWidth();   
		  int height = img.getHeight();   
		  matrix.postScale(scaleX, scaleY);   
		  return Bitmap.createBitmap(img, 0, 0, width, height, matrix, true);
	  }
	  
	  public CacheBitmap GetScaleBmp(CacheBitmap img, float scaleX, float scaleY){
		  return new CacheBitmap(img,scaleX,scaleY);
		  
	  }
	  
	  /**
	   * Skips createBitmap when both factors are 1 and returns img; otherwise it returns a
	   * filtered copy and leaves img alive.
	   */
	  private Bitmap GetScaleBmpIfNeeded(Bitmap img, float scaleX, float scaleY){
		  if(scaleX !=1.0f || scaleY != 1.0f){
			  Matrix matrix = new Matrix();   
			  int width = img.getWidth();   
			  int height = img.getHeight();   
			  matrix.postScale(scaleX, scaleY);   
			  return Bitmap.createBitmap(img, 0, 0, width, height, matrix, true);
		  }
		  
		  return img;
	  }
	  
	  /**
	   * Only rotates img by degrees; no scale is set. The rotated copy is converted to ARGB_4444
	   * and the intermediate is recycled, but img is left untouched (createBitmap hands back img
	   * itself when it is immutable and the rotation is none).
	   */
	  public Bitmap GetRotateBmp(Bitmap img, float degrees){
		  Matrix matrix = new Matrix();   
			int width = img.getWidth();   
			int height = img.getHeight();   
			matrix.postRotate(degrees);   
			Bitmap newimg = Bitmap.createBitmap(img, 0, 0, width, height, matrix, true);
			Bitmap NewBmp = newimg.copy(Bitmap.Config.ARGB_4444, false);  
			if(newimg != img) newimg.recycle();
		
		return NewBmp;
		  
	  }
	 
	  /**
	   * postRotate changes the caller's matrix. Any transform already in it is applied before the
	   * rotation, and passing the same matrix again adds another rotation of degrees.
	   */
	  public Bitmap GetRotateBmp(Bitmap img, float degrees, Matrix matrix){
			int width = img.getWidth();   
			int height = img.getHeight();   
			matrix.postRotate(degrees);   
			Bitmap newimg = Bitmap.createBitmap(img, 0, 0, width, height, matrix, true);
			Bitmap NewBmp = newimg.copy(Bitmap.Config.ARGB_4444, false);  
			if(newimg != img) newimg.recycle();
		
		return NewBmp;
		  
	  }
	  
	  /**
	   * The region is given in design units and converted by Util.getNewX and getNewY. Width and
	   * height are then cut so the region stops at img's edge: for a 200-pixel-wide img, a
	   * converted posx of 150 and wid of 80 give wid 50. The crop is copied to ARGB_4444 and img
	   * is left intact.
	   */
	  public Bitmap CreateNewBmp(Bitmap img, int posx, int posy, int wid, int hei){
		  	int wid1 = img.getWidth();   
			int hei1 = img.getHeight();
			posx = Util.getNewX(posx);
			posy = Util.getNewY(posy);
			wid = Util.getNewX(wid);
			hei = Util.getNewY(hei);
			if(posx+wid>wid1){
				wid = wid1 - posx;
			}
			
			if(posy + hei > hei1){
				hei = hei1 - posy;
			}
			
			Bitmap newimg = Bitmap.createBitmap(img, posx, posy, wid, hei);
			Bitmap NewBmp = newimg.copy(Bitmap.Config.ARGB_4444, false);  
			if(newimg != img) newimg.recycle();
			return 	 NewBmp;
	  }
	
	  /**
	   * Static, so it needs no Init. Drawing through a zero-saturation filter onto a new bitmap of
	   * the same size gives a grey copy. RGB_565 has no alpha channel, so any transparency in
	   * bmpOri is lost, and bmpOri is recycled.
	   */
	  public static Bitmap getNotInstallBitmap(Bitmap bmpOri) {
	        int height, width;
	        height = bmpOri.getHeight();
	        width = bmpOri.getWidth();

	        Bitmap bmpGrayscale = Bitmap
	                .createBitmap(width, height, Bitmap.Config.RGB_565);
	        Canvas c = new Canvas(bmpGrayscale);
	        Paint paint = new Paint();
	        ColorMatrix cm = new ColorMatrix();
	        cm.setSaturation(0); 
	        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
	        paint.setColorFilter(f);
	        c.drawBitmap(bmpOri, 0, 0, paint);

	        bmpOri.recycle();

	        return bmpGrayscale;
	    }

	  public static Drawable BitmapToDrawable(Bitmap bitmap){
		  return new BitmapDrawable(bitmap);
	  }
	  
	  //背景，前景，x，y
	  public Bitmap compositeBitmap(Bitmap background, Bitmap foreground, int foregroundposX, int foregroundposY){
			    if (background == null) {
			        return null;
			    }
			    
			    Paint paint = new Paint();
			    Canvas cv = new Canvas(background);
			    cv.drawBitmap(foreground, foregroundposX*Global_var.wfactor, foregroundposY*Global_var.hfactor, paint);
			    cv.save(Canvas.ALL_SAVE_FLAG);
			    cv.restore();
			    return background;
	  }
	  
	  /**
	   * Null and already-recycled bitmaps are skipped, so calling this twice on the same bitmap
	   * raises no error.
	   */
	  public void recycledBitmap(Bitmap src) {
		    if (src != null && !src.isRecycled()) {
		        src.recycle();
		    }
	 }

	  public void recycledBitmap(CacheBitmap src) {
	 }	  
	  
	  /**
	   * Close failures are printed and swallowed, so the decoded bitmap is still returned.
	   */
	  private static void closeStream(InputStream is){
		  try {
			  is.close();
		  } catch (IOException e) {
			  e.printStackTrace();
		  }
	  }
	  
	  public static PDBitmap getInstance(){
			return single;
	  }
	  
	  /**
	   * Gives a bitmap of scaleSizeX by scaleSizeY multiplied by the global factors. The ratios
	   * come from the raw decoded size before NewBmp recycles image. For a 100x50 asset, a target
	   * of 200x100 and both factors 1.5, the ratios are 2 and 2, NewBmp gives 150x75, and the
	   * result is 300x150.
	   */
	  public Bitmap getScaleBitmap(String fileName, int scaleSizeX, int scaleSizeY){
		  	Bitmap image = null;
		    try
		    {
		    
		    	BitmapFactory.Options opts = new BitmapFactory.Options();
		    	opts.inPreferredConfig=Bitmap.Config.ARGB_4444;
		    	opts.inPurgeable=true;
		    	opts.inInputShareable=true;
		        AssetManager am = ac.getResources().getAssets();
		        InputStream is = am.open(fileName);
		        image = BitmapFactory.decodeStream(is,null,opts);
		        is.close();
		    }
		    catch (Exception e)
		    {
		        e.printStackTrace();
		    }
		    // Like getImageFromAssetFile, a missing or undecodable asset gives null.
		    if(image==null) return null;
		    
		    float scaleX = (float)scaleSizeX/image.getWidth();
		    float scaleY = (float)scaleSizeY/image.getHeight();
		    Bitmap newbmg = NewBmp(image);
		    Matrix matrix = new Matrix();   
			int width = newbmg.getWidth();   
			int height = newbmg.getHeight();   
			matrix.postScale(scaleX, scaleY);
			// With both ratios 1, createBitmap can return newbmg itself, so newbmg is recycled
			// only when a different bitmap came back.
			Bitmap img = Bitmap.createBitmap(newbmg, 0, 0, width, height, matrix, true);
			if(img != newbmg) newbmg.recycle();
			return img;
	  }

}
