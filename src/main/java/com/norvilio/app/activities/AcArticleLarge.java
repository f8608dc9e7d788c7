/*
 * Empty subclass of AcArticle, started by AcArticle.create on tablets.
 */
package com.norvilio.app.activities;

public class AcArticleLarge extends AcArticle {



}
