// Stand-in for Acp (com.mylhyl.acp), which Maven Central doesn't serve: the permissions to ask for.
package com.mylhyl.acp;

public final class AcpOptions {

    private final String[] permissions;

    private AcpOptions(String[] permissions) {
        this.permissions = permissions;
    }

    public String[] getPermissions() {
        return permissions.clone();
    }

    public static class Builder {
        private String[] permissions = new String[0];

        public Builder setPermissions(String... permissions) {
            this.permissions = permissions == null ? new String[0] : permissions.clone();
            return this;
        }

        public AcpOptions build() {
            if (permissions.length == 0) throw new IllegalArgumentException("no permissions to request");
            return new AcpOptions(permissions);
        }
    }
}
