/*
 * Turns a list of bank property records into an adapter row that records which contact channels
 * the bank offers. The constructor scans the list once and reads each record's channel code. For
 * each of five recognised codes it sets a flag and keeps the matching record. The getters expose
 * those flags and records to the code that binds the row, and getViewType ties every instance to
 * one fixed layout id.
 */
package app.bank;

import com.belvavik.android.data.dto.finance.BankChannelDto;
import com.belvavik.android.data.dto.finance.BankPropertyDto;

import adapter.AdapterItem;

import app.di.ResourceIdsB;

import items.DisplayItem;

import java.util.ArrayList;

public final class BankChannelItem extends AdapterItem implements DisplayItem {
    /**
     * Stored as passed, not copied; when null, the loop is skipped, so every flag stays false and
     * every property stays null.
     */
    public ArrayList<BankPropertyDto> properties;
    public boolean atmWithCard;
    public BankPropertyDto atmWithCardProperty;
    public boolean atmWithoutCard;
    public BankPropertyDto atmWithoutCardProperty;
    public boolean internet;
    public BankPropertyDto internetProperty;
    public boolean mobile;
    public BankPropertyDto mobileProperty;
    public boolean phone;
    public BankPropertyDto phoneProperty;

    public BankChannelItem(ArrayList<BankPropertyDto> properties) {
        super();
        this.properties = properties;
        if (properties != null) {
            for (BankPropertyDto dto : properties) {
                BankChannelDto bankChannel = dto.getBankChannel();
                String channel;
                // A record with no channel object, or with a null code, is skipped without error.
                if (bankChannel != null) {
                    channel = bankChannel.getChannel();
                } else {
                    channel = null;
                }
                // This check is needed because a switch on a null String throws
                // NullPointerException.
                if (channel != null) {
                    // Remember the property of each supported channel; other channels are skipped.
                    switch (channel) {
                        // If two records share a code, the later one wins. For example, [MOBILE A,
                        // PHONE B, MOBILE C] leaves mobileProperty as C and phoneProperty as B,
                        // while the other three flags stay false.
                        case "MOBILE":
                            mobile = true;
                            mobileProperty = dto;
                            continue;
                        case "PHONE":
                            phone = true;
                            phoneProperty = dto;
                            continue;
                        case "INTERNET":
                            internet = true;
                            internetProperty = dto;
                            continue;
                        case "ATM_WITHOUT_CARD":
                            atmWithoutCard = true;
                            atmWithoutCardProperty = dto;
                            continue;
                        case "ATM_WITH_CARD":
                            atmWithCard = true;
                            atmWithCardProperty = dto;
                            continue;
                        default:
                            continue;
                    }
                }
            }
        }
    }

    @Override
    public int getViewType() {
        // The type is the same whichever channels were found, so one layout must handle every
        // combination.
        return ResourceIdsB.BANK_CHANNEL_ITEM;
    }

    public final boolean getAtmWithCard() {
        return this.atmWithCard;
    }

    public final BankPropertyDto getAtmWithCardProperty() {
        return this.atmWithCardProperty;
    }

    public final boolean getAtmWithoutCard() {
        return this.atmWithoutCard;
    }

    public final BankPropertyDto getAtmWithoutCardProperty() {
        return this.atmWithoutCardProperty;
    }

    public final boolean getInternet() {
        return this.internet;
    }

    public final BankPropertyDto getInternetProperty() {
        return this.internetProperty;
    }

    public final boolean getMobile() {
        return this.mobile;
    }

    public final BankPropertyDto getMobileProperty() {
        return this.mobileProperty;
    }

    public final boolean getPhone() {
        return this.phone;
    }

    public final BankPropertyDto getPhoneProperty() {
        return this.phoneProperty;
    }
}
