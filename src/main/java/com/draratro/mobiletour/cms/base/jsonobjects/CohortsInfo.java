/*
 * Maps keys to lists of card-cohort pairs; the getter swaps a null field for a fresh empty map, so
 * isValid fails on a missing or empty map alike.
 */
package com.draratro.mobiletour.cms.base.jsonobjects;

import app.remoteconfig.listener.Validatable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CohortsInfo implements Serializable, Validatable {

  public Map<String, ArrayList<CardCohortInfo>> cards;

  public Map<String, ArrayList<CardCohortInfo>> getCards() {
    return cards == null ? new HashMap<>() : cards;
  }


  @Override
  public boolean isValid() {
    return !getCards().isEmpty();
  }
}
