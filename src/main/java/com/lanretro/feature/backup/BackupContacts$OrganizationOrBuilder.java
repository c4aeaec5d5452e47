/*
 * Read-only view of the organization message. For each of label, company, department and title it
 * has a has-method that reports presence, a String getter, and a ByteString getter for the raw
 * UTF-8 bytes.
 */
package com.lanretro.feature.backup;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface BackupContacts$OrganizationOrBuilder extends
        MessageOrBuilder {
    String getCompany();

    ByteString getCompanyBytes();

    String getDepartment();

    ByteString getDepartmentBytes();

    String getLabel();

    ByteString getLabelBytes();

    String getTitle();

    ByteString getTitleBytes();

    boolean hasCompany();

    boolean hasDepartment();

    boolean hasLabel();

    boolean hasTitle();
}
