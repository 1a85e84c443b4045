#!/bin/sh
# Stand-in for the repository host's /usr/BMGRepository/extract_reputations.sh
# (called by tests.RepositoryWs.getReputations): prints the profile.xml of every
# classifier folder of the classifiers folder, $BMG_CLASSIFIERS_DIR (default: config/classifiers
# under the working folder).
for d in "${BMG_CLASSIFIERS_DIR:-config/classifiers}"/*/; do
	[ -f "${d}profile.xml" ] && cat "${d}profile.xml" && echo
done
exit 0
