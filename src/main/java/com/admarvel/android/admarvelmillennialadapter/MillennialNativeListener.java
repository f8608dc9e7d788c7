/*
 * Passes Millennial native ad callbacks on to an AdMarvel adapter listener. When an ad loads,
 * populateNativeAd copies the title, body, images, call-to-action, disclaimer and rating into a
 * key/value map. It then hands that map to the AdMarvel ad through updateNativeAdFromAdapter.
 * onLoaded then reports success with that ad, or failure with code 205. Failed loads also report
 * 205, clicks go to onClickAd, and expiry or leaving the app is only logged.
 */
package com.admarvel.android.admarvelmillennialadapter;

import android.graphics.drawable.BitmapDrawable;

import com.admarvel.android.ads.AdMarvelAdapterListener;
import com.admarvel.android.ads.AdMarvelUtils;
import com.admarvel.android.ads.nativeads.AdMarvelNativeAd;
import com.admarvel.android.ads.nativeads.AdMarvelNativeCta;
import com.admarvel.android.ads.nativeads.AdMarvelNativeImage;
import com.admarvel.android.ads.nativeads.AdMarvelNativeMetadata;
import com.admarvel.android.util.Logging;
import com.millennialmedia.NativeAd;

import java.util.HashMap;
import java.util.Map;

public class MillennialNativeListener implements com.millennialmedia.NativeAd.NativeListener {

	final AdMarvelAdapterListener listener;

	final AdMarvelNativeAd nativeAd;

	public MillennialNativeListener(AdMarvelAdapterListener listener,
			AdMarvelNativeAd nativeAd) {
		this.listener = listener;
		this.nativeAd = nativeAd;
	}

	/**
	 * Returns true once the SDK ad reports ready, even when the target ad is null and nothing is
	 * copied. Any exception caught by the outer block makes the result false, including a null SDK
	 * ad or a drawable that is not a BitmapDrawable.
	 */
	private boolean populateNativeAd(NativeAd nativeAd) {
		boolean adLoaded = false;
		try {

			if (nativeAd.isReady()) {

				adLoaded = true;

				// Top-level map of named fields; the typed extras collected in metaDataMap are
				// nested under "metadatas".
				Map<String, Object> metaDataHashMap = new HashMap<String, Object>();

				if (this.nativeAd != null && nativeAd != null) {
					boolean isMetadataAvailable = false;
					Map<String, AdMarvelNativeMetadata> metaDataMap = new HashMap<String, AdMarvelNativeMetadata>();

					if (nativeAd.getTitle() != null) {
						metaDataHashMap.put("displayName", nativeAd.getTitle()
								.getText().toString());
					}

					if (nativeAd.getBody() != null) {
						metaDataHashMap.put("fullMessage", nativeAd.getBody()
								.getText().toString());
					}

					if (nativeAd.getMainImage() != null) {
						AdMarvelNativeImage campaignImage = new AdMarvelNativeImage();
						campaignImage
								.setBitmap(((BitmapDrawable) nativeAd
										.getMainImage().getDrawable())
										.getBitmap());
						// The campaign image is wrapped in a one-element array, while the icon
						// below is stored as a single image.
						metaDataHashMap
								.put("campaignImage", new Object[] { campaignImage });
					}

					if (nativeAd.getIconImage() != null) {
						AdMarvelNativeImage icon = new AdMarvelNativeImage();
						icon.setBitmap(((BitmapDrawable) nativeAd.getIconImage()
								.getDrawable()).getBitmap());
						metaDataHashMap.put("icon", icon);
					}

					if (nativeAd.getCallToActionButton() != null
							&& nativeAd.getCallToActionUrl() != null) {
						// A failure here only drops the "cta" entry; the rest of the ad still
						// loads.
						try {
							AdMarvelNativeCta cta = new AdMarvelNativeCta();

							cta.setTitle(nativeAd.getCallToActionButton()
									.getText().toString());

							cta.setClickUrl(nativeAd.getCallToActionUrl());

							metaDataHashMap.put("cta", cta);

						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					// The disclaimer and rating become "string"-typed metadata; the flag records
					// that at least one was added.
					if (nativeAd.getDisclaimer() != null) {
						try {
							AdMarvelNativeMetadata availabilityString = new AdMarvelNativeMetadata();
							availabilityString.setType("string");
							availabilityString.setValue(nativeAd.getDisclaimer().getText()
									.toString());
							metaDataMap.put("availabilityString",
									availabilityString);

							isMetadataAvailable = true;
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					if (nativeAd.getRating() != null) {
						try {
							AdMarvelNativeMetadata mmRating = new AdMarvelNativeMetadata();
							mmRating.setType("string");
							mmRating.setValue(nativeAd.getRating().getText().toString());
							metaDataMap.put("mmRating", mmRating);

							isMetadataAvailable = true;
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					// The nested map is attached only when it holds an entry, so an ad without a
					// disclaimer or rating has no "metadatas" key.
					if (isMetadataAvailable) {
						metaDataHashMap.put("metadatas", metaDataMap);
					}

					// The map is pushed even when no field was present, so the ad may be updated
					// with an empty map.
					this.nativeAd.updateNativeAdFromAdapter(metaDataHashMap);

				}

			}

		} catch (Exception e) {
			// An exception raised after readiness was confirmed resets the result, so an ad that
			// was partly updated is reported as failed.
			adLoaded = false;
			e.printStackTrace();
		}
		return adLoaded;
	}

	@Override
	public void onAdLeftApplication(NativeAd ad) {
		Logging.log("Millennial SDK Adapter - onAdLeftApplication  ");

	}

	@Override
	public void onClicked(NativeAd ad, NativeAd.ComponentName componentName, int index) {

		if (listener != null) {
			// The component name and index are ignored; the click is forwarded with an empty
			// string.
			listener.onClickAd("");
			Logging.log("Millennial SDK : onClicked");
		} else {
			Logging.log("Millennial SDK : onClicked .. No listener Found");
		}
	}

	@Override
	public void onExpired(NativeAd ad) {
		Logging.log("Millennial SDK Adapter - onExpired  ");

	}

	@Override
	public void onLoadFailed(NativeAd ad, NativeAd.NativeErrorStatus errorStatus) {

		if (listener != null) {
			// The SDK error status is only logged; the listener always receives the fixed code
			// 205.
			listener.onFailedToReceiveAd(205,
					AdMarvelUtils
							.getErrorReason(205));
			Logging.log("Millennial SDK Adapter - onLoadFailed - " + errorStatus.toString());

		} else {
			Logging.log("Millennial SDK Adapter - onLoadFailed...no listener found  "
					+ errorStatus.toString());
		}

	}

	@Override
	public void onLoaded(NativeAd ad) {

		// The ad is filled before any notification, so the listener receives an already populated
		// ad.
		boolean adLoaded = populateNativeAd(ad);

		if (adLoaded && listener != null) {
			Logging.log("Millennial SDK Adapter - onLoaded  ");
			listener.onReceiveNativeAd(nativeAd);
		} else if (!adLoaded && listener != null) {
			Logging.log("Millennial SDK Adapter - onLoaded - ad loading failed ");
			listener.onFailedToReceiveAd(205,
					AdMarvelUtils
							.getErrorReason(205));
		} else {
			Logging.log("Millennial SDK Adapter - onLoaded ...no listener found ");
		}

	}

}
