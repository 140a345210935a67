/*
 * Pairs a card id with a cohort string, and counts as valid only when both are non-empty after
 * each getter passes its field through Preconditions.nullToEmpty.
 */
package com.draratro.mobiletour.cms.base.jsonobjects;

import android.text.TextUtils;

import app.remoteconfig.listener.Validatable;
import app.util.Preconditions;

import java.io.Serializable;

public class CardCohortInfo implements Serializable, Validatable {

  public String cardId;
  public String cohort;

  public String getCardId() {
    return Preconditions.nullToEmpty(cardId);
  }

  public String getCohorts() {
    return Preconditions.nullToEmpty(cohort);
  }


  @Override
  public boolean isValid() {
    return !TextUtils.isEmpty(getCardId()) && !TextUtils.isEmpty(getCohorts());
  }
}
